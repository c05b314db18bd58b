/*
 * Fans every TrackerInterface call out to a fixed list of trackers, passing the same arguments to
 * each one in list order. The composite keeps no state of its own and changes nothing on the way,
 * so each implementation decides for itself which calls it reacts to and what it does with them.
 */
package com.galvitor.tracking.trackers

import android.net.Uri
import com.galvitor.core.models.tracking.AddSource
import com.galvitor.core.models.tracking.ListSource
import com.galvitor.tracking.ScreenEvent
import com.galvitor.tracking.interfaces.TrackerInterface
import com.galvitor.tracking.models.ListProduct
import com.galvitor.tracking.models.PurchaseProduct

/**
 * A composite tracker that passes tracking events onto [implementations].
 */
class Tracker(private val implementations: List<TrackerInterface>) : TrackerInterface {

    /**
     * Each forwarding method returns the Unit from forEach; with an empty list every call does
     * nothing, a tracker listed twice gets each call twice, and an exception thrown by one
     * implementation leaves forEach, so trackers later in the list miss that call.
     */
    override fun setCustomerID(id: String) = implementations.forEach { it.setCustomerID(id) }
    override fun setGender(gender: String) = implementations.forEach { it.setGender(gender) }
    override fun setCurrency(currency: String) = implementations.forEach { it.setCurrency(currency) }
    override fun setCountry(country: String) = implementations.forEach { it.setCountry(country) }
    override fun setNumberOfCartItems(number: Int) = implementations.forEach { it.setNumberOfCartItems(number) }
    override fun trackScreen(screen: ScreenEvent) = implementations.forEach { it.trackScreen(screen) }
    override fun trackAction(name: String, data: Map<String, Any>?) = implementations.forEach { it.trackAction(name, data) }
    override fun trackPurchase(transactionId: String?, products: List<PurchaseProduct>) = implementations.forEach { it.trackPurchase(transactionId, products) }
    override fun trackAddToCart(source: String?, productCode: String, productBaseCode: String, productQuantity: Int, productPrice: String, searchQuery: String?) = implementations.forEach { it.trackAddToCart(source, productCode, productBaseCode, productQuantity, productPrice, searchQuery) }
    override fun trackRemoveFromCart(productCode: String, productQuantity: Int, productPrice: String) = implementations.forEach { it.trackRemoveFromCart(productCode, productQuantity, productPrice) }
    override fun trackAddToWishList(source: AddSource?, productCode: String) = implementations.forEach { it.trackAddToWishList(source, productCode) }
    override fun trackViewProduct(productCode: String) = implementations.forEach { it.trackViewProduct(productCode) }
    override fun trackListProducts(source: ListSource, category: String, products: List<ListProduct>) = implementations.forEach { it.trackListProducts(source, category, products) }
    /**
     * The deep link and its optional referrer are passed on unchanged, including a null referrer.
     */
    override fun trackDeepLink(uri: Uri, referrerUri: Uri?) = implementations.forEach { it.trackDeepLink(uri, referrerUri) }
}
