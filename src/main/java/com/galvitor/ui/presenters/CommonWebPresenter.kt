/*
 * Watches the URLs a web view requests. A wishlist-to-cart add arms a flag, and the next
 * header-data request then reloads the cart. Settings-save URLs yield a country code that is
 * applied on the app-wide scope. onRequest must see requests in load order for the flag to pair
 * them.
 */
package com.galvitor.ui.presenters

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.usecases.ChangeCountry
import com.galvitor.domain.usecases.GetCart
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.views.CommonWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Presents a [CommonWebView]
 */
class CommonWebPresenter(
    view: CommonWebView,
    private val getCart: GetCart,
    private val changeCountry: ChangeCountry,
    private val appScope: CoroutineScope
) : BasePresenter(view) {

    /**
     * Set by a wishlist add request and cleared by the next header-data request.
     */
    private var isAddingFromWishlist = false

    /**
     * Parses Url request before it loads.
     * Sets flags for next request.
     */
    fun onRequest(url: String?) {
        // Checked before the flag updates, so an add followed by a headerdata request triggers
        // exactly one cart reload.
        if (isAddingFromWishlist && isHeaderData(url)) {
            launch { getCart.execute() }
        }
        if (isAddFromWishlist(url)) {
            isAddingFromWishlist = true
        }
        if (isHeaderData(url)) {
            isAddingFromWishlist = false
        }
    }

    private fun isHeaderData(path: String?) = path?.contains("/ajax/headerdata/") == true

    private fun isAddFromWishlist(path: String?) = path?.contains("/account/wishlist/cart/add") == true

    override fun onStart(owner: LifecycleOwner) {
        // Not used at this level
    }

    override fun onStop(owner: LifecycleOwner) {
        // Not used at this level
    }

    fun onUrlRequested(uri: Uri?) {
        uri?.let { url ->
            val newCountry = getNewCountryCode(url)

            if (newCountry != null) {
                appScope.launch {
                    changeCountry(newCountry)
                }
            }
        }
    }

    /**
     * Extracts a country code from a uri.
     */
    private fun getNewCountryCode(uri: Uri): String? {
        // Only the path is matched; the result is null when the "country" query parameter is
        // absent.
        uri.encodedPath?.let { encodedPath ->
            if (encodedPath.contains("/api/settings/save")) {
                MLog.v { "CommonWebPresenter.getNewCountryCode country:${uri.getQueryParameter("country")}" }
                return uri.getQueryParameter("country")
            }
        }
        return null
    }
}
