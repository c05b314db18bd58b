/*
 * Fans each tracking call out to every tracker in the implementations list, so one call site can
 * feed several reporting back ends. Each method forwards its arguments unchanged and calls the
 * implementations one after another in list order. An empty list makes every call a no-op. Nothing
 * is caught, so an exception thrown by one implementation stops the call from reaching those after
 * it.
 */
package com.galvitor.data.models.trackers

import android.net.Uri
import com.galvitor.data.models.ListProduct
import com.galvitor.data.models.PurchaseProduct
import com.galvitor.data.models.interfaces.TrackerInterface
import com.galvitor.data.models.tracking.AddSource
import com.galvitor.data.models.tracking.ListSource
import com.galvitor.ui.tracking.ScreenEvent

/**
 * Tracker implementation which collects multiple [TrackerInterface] instances which will be fired
 * on tracking. Allows to track the same event by multiple implementations.
 */
class Tracker(private val implementations: List<TrackerInterface>) : TrackerInterface {
    /**
     * Each expression body returns the Unit produced by forEach, so these overrides need no
     * explicit return type.
     */
    override fun setCountry(country: String) =
        implementations.forEach { it.setCountry(country) }

    override fun setCurrency(currency: String) =
        implementations.forEach { it.setCurrency(currency) }

    override fun setCustomerID(id: String) =
        implementations.forEach { it.setCustomerID(id) }

    override fun setGender(gender: String) =
        implementations.forEach { it.setGender(gender) }

    override fun setNumberOfCartItems(count: Int) =
        implementations.forEach { it.setNumberOfCartItems(count) }

    override fun trackAction(name: String, map: Map<String, Any?>?) =
        implementations.forEach { it.trackAction(name, map) }

    override fun trackAddToCart(
        name: String?,
        productCode: String,
        productBaseCode: String,
        quantity: Int,
        productPrice: String,
        variant: String?
    ) = implementations.forEach {
        it.trackAddToCart(name, productCode, productBaseCode, quantity, productPrice, variant)
    }

    override fun trackAddToWishList(source: AddSource?, productCode: String) =
        implementations.forEach { it.trackAddToWishList(source, productCode) }

    /**
     * A null referrer is forwarded as is, leaving each implementation to decide how to handle a
     * missing referrer.
     */
    override fun trackDeepLink(uri: Uri, referrerUri: Uri?) =
        implementations.forEach { it.trackDeepLink(uri, referrerUri) }

    override fun trackListProducts(source: ListSource, category: String, products: List<ListProduct>) =
        implementations.forEach { it.trackListProducts(source, category, products) }

    /**
     * One purchase reaches every implementation, so side effects such as RiskifiedTracker's token
     * refresh run once per call made here.
     */
    override fun trackPurchase(orderId: String?, products: List<PurchaseProduct>) =
        implementations.forEach { it.trackPurchase(orderId, products)  }

    override fun trackRemoveFromCart(productCode: String, quantity: Int, productPrice: String) =
        implementations.forEach { it.trackRemoveFromCart(productCode, quantity, productPrice) }

    override fun trackScreen(screen: ScreenEvent) =
        implementations.forEach { it.trackScreen(screen) }

    override fun trackViewProduct(productCode: String) =
        implementations.forEach { it.trackViewProduct(productCode) }
}
