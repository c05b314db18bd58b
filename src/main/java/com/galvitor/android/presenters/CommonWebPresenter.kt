/*
 * Watches URLs requested by a web view and refreshes the cart once a header-data request follows a
 * wishlist-to-cart add request.
 */
package com.galvitor.android.presenters

import com.galvitor.android.views.CommonWebView
import com.galvitor.core.base.BasePresenter
import com.galvitor.shoppingbag.domain.usecase.GetCart
import kotlinx.coroutines.launch

internal class CommonWebPresenter(
    view: CommonWebView,
    private val getCart: GetCart
) : BasePresenter(view) {

    private var isAddingFromWishlist = false

    fun onRequest(url: String?) {
        // Reads the flag left by earlier calls, so the refresh fires only for a header-data URL
        // after an add URL; a null URL matches neither check.
        if (isAddingFromWishlist && url.isHeaderData()) {
            launch { getCart.execute() }
        }

        if (url.isAddFromWishlist()) {
            isAddingFromWishlist = true
        }

        if (url.isHeaderData()) {
            isAddingFromWishlist = false
        }
    }

    private fun String?.isAddFromWishlist() = this?.contains("/account/wishlist/cart/add") ?: false

    private fun String?.isHeaderData() = this?.contains("/ajax/headerdata/") ?: false
}
