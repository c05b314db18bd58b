/*
 * Shows or hides a private-sale banner and shows its terms when tapped. render reads the listing
 * from the global store and compares it with the last one sent to the view. onBannerUpdated calls
 * the view and stores the new value, so the view is only called when the banner changes.
 */
package com.galvitor.ui.promo

import androidx.lifecycle.LifecycleOwner
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.PrivateSaleListing
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.base.BaseView

class PrivateSaleBannerPresenter(val view: View) : BasePresenter(view) {

    interface View : BaseView {
        fun showBanner(banner: PrivateSaleListing)
        fun hideBanner()
        fun showTermsAndConditions(terms: String)
    }

    /**
     * The last banner sent to the view. It starts as null, so if the first state has no banner,
     * hideBanner is never called.
     */
    private var oldBanner: PrivateSaleListing? = null

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun render(state: FashionState) {
        super.render(state)

        // The banner is read from the store's current state rather than the passed-in state
        val newBanner = FashionStore.state.listingState.privateSaleListingRequest?.data

        // The comparison uses equals, so a new listing that is equal to the old one causes no view
        // call.
        if (newBanner != oldBanner) {
            onBannerUpdated(newBanner)
        }
    }

    private fun onBannerUpdated(newBanner: PrivateSaleListing?) {
        if (newBanner != null) {
            view.showBanner(newBanner)
        } else {
            view.hideBanner()
        }

        // This is updated after the view call, and it is the only place the value changes.
        oldBanner = newBanner
    }

    fun onClick() {
        // This reads the store again instead of the cached banner, so the terms match the current
        // state. If the request, data or terms is missing, a tap does nothing.
        val terms = FashionStore.state.listingState.privateSaleListingRequest?.data?.termsText

        if (terms != null) {
            view.showTermsAndConditions(terms)
        }
    }
}
