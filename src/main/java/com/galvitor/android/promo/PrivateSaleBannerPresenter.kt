/*
 * Passes changes in the private sale listing from the global FashionStore state to the banner
 * view. render reads the listing from the store, not from the state argument. It calls the view
 * only when the listing differs from the last one passed on. onClick reads the terms text the same
 * way and shows it when present.
 */
package com.galvitor.android.promo

import com.galvitor.core.base.BasePresenter
import com.galvitor.core.base.BaseView
import com.galvitor.core.models.PrivateSaleListing
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore

import org.koin.core.component.KoinComponent

class PrivateSaleBannerPresenter(override val view: View) : BasePresenter(view), KoinComponent {

    interface View : BaseView {
        fun showBanner(banner: PrivateSaleListing)
        fun hideBanner()
        fun showTermsAndConditions(termsAndConditions: String)
    }

    /**
     * Starts null, so a first render without a banner makes no hideBanner call.
     */
    private var oldBanner: PrivateSaleListing? = null

    override fun render(state: FashionState) {
        super.render(state)
        val banner = FashionStore.state.listingState.privateSaleListingRequest?.data

        if (banner != oldBanner) onBannerUpdated(banner)
    }

    private fun onBannerUpdated(banner: PrivateSaleListing?) {
        // A listing shows the banner and null hides it; either way it is remembered for the next
        // comparison.
        banner?.let(view::showBanner) ?: view.hideBanner()
        oldBanner = banner
    }

    fun onClick() {
        // Null when there is no request, no data or no terms, and then nothing is shown.
        val termsAndConditions = FashionStore.state.listingState.privateSaleListingRequest?.data?.termsText
        termsAndConditions?.let(view::showTermsAndConditions)
    }
}
