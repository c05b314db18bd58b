/*
 * Tracking contract in which every method has an empty default body, so an implementation
 * overrides only the events it handles and any other call does nothing. Setters such as customer,
 * currency and cart count are separate from the track calls, which report single events.
 */
package com.galvitor.data.models.interfaces

import android.net.Uri

import com.galvitor.data.models.ListProduct
import com.galvitor.data.models.PurchaseProduct
import com.galvitor.data.models.tracking.AddSource
import com.galvitor.data.models.tracking.ListSource
import com.galvitor.ui.tracking.ScreenEvent

interface TrackerInterface {

    fun setCustomerID(id: String) {}

    fun setCurrency(currency: String) {}

    fun setCountry(country: String) {}

    fun setGender(gender: String) {}

    fun setNumberOfCartItems(count: Int) {}

    fun trackScreen(screen: ScreenEvent) {}

    fun trackAddToCart(
        category: String?,
        productCode: String,
        productBaseCode: String,
        quantity: Int,
        productPrice: String,
        size: String?
    ) {}

    fun trackRemoveFromCart(
        productCode: String,
        quantity: Int,
        productPrice: String
    ) {}

    fun trackViewProduct(productCode: String) {}

    /**
     * Both parameters have defaults, so trackPurchase() with no arguments sends a null order id
     * and an empty product list.
     */
    fun trackPurchase(orderId: String? = null, products: List<PurchaseProduct> = emptyList()) {}

    fun trackDeepLink(uri: Uri, referrerUri: Uri?) {}

    /**
     * With no arguments this reports ListSource.PRODUCT, an empty category and no products.
     */
    fun trackListProducts(
        source: ListSource = ListSource.PRODUCT,
        category: String = "",
        products: List<ListProduct> = emptyList()
    ) {}

    fun trackAddToWishList(source: AddSource?, productCode: String) {}

    /**
     * The map itself and each value in it may be null.
     */
    fun trackAction(name: String, properties: Map<String, Any?>? = null) {}
}
