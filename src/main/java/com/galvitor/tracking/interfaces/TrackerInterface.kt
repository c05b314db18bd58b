/*
 * Defines the analytics calls a tracker can receive. These cover user properties such as customer
 * ID, gender, currency, country and cart size, plus product, cart, wishlist, screen, action, deep
 * link and purchase events. Every method has an empty default body, so an implementation overrides
 * only the calls it forwards and the rest do nothing.
 */
package com.galvitor.tracking.interfaces

import android.net.Uri

import com.galvitor.core.models.tracking.AddSource
import com.galvitor.core.models.tracking.ListSource
import com.galvitor.tracking.ScreenEvent
import com.galvitor.tracking.models.ListProduct
import com.galvitor.tracking.models.PurchaseProduct

/**
 * Protocol for trackers
 */
interface TrackerInterface {

    fun setCustomerID(id: String) {}

    fun setGender(gender: String) {}

    fun setCurrency(currency: String) {}

    fun setCountry(country: String) {}

    fun setNumberOfCartItems(number: Int) {}

    /**
     * With no arguments this reports an empty product list for the PRODUCT source with an empty
     * category.
     */
    fun trackListProducts(
        source: ListSource = ListSource.PRODUCT,
        category: String = "",
        products: List<ListProduct> = listOf()
    ) {}

    fun trackViewProduct(productCode: String) {}

    fun trackAddToCart(
        source: String?,
        productCode: String,
        productBaseCode: String,
        productQuantity: Int,
        productPrice: String,
        searchQuery: String?
    ) {}

    fun trackRemoveFromCart(productCode: String, productQuantity: Int, productPrice: String) {}

    fun trackAddToWishList(source: AddSource?, productCode: String) {}

    fun trackScreen(screen: ScreenEvent) {}

    /**
     * data defaults to null for actions that carry no extra attributes.
     */
    fun trackAction(name: String, data: Map<String, Any>? = null) {}

    fun trackDeepLink(uri: Uri, referrerUri: Uri?) {}

    /**
     * Both arguments are optional; the defaults give a null transaction ID and no products.
     */
    fun trackPurchase(
        transactionId: String? = null,
        products: List<PurchaseProduct> = listOf()
    ) {}
}
