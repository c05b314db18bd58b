/*
 * Builds Firebase Analytics e-commerce events for the shopping bag. trackViewCart and
 * trackBeginCheckout each skip empty carts and turn every cart entry into an item Bundle through
 * buildItemsArray. They then wrap that list with the cart value and currency in a new Bundle from
 * bundleFactory and log it under the view_cart or begin_checkout event name. Only the screen view
 * goes through the generic Tracker, and buildCouponString supplies the shared coupon text for both
 * item and event bundles.
 */
package com.galvitor.ui.tracking.featuretrackers

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.shoppingbag.CartEntry
import com.galvitor.data.models.trackers.Tracker
import com.galvitor.ui.extensions.addEventVersion
import com.galvitor.ui.tracking.ScreenEvent
import com.galvitor.utils.factories.BundleFactory

class ShoppingBagTracker(
    private val tracker: Tracker,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val bundleFactory: BundleFactory
) {
    /**
     * Separators for the coupon string and the multi-value category strings; the Deprecated marks
     * raise warnings at each use, which buildCouponString suppresses.
     */
    private companion object {
        @Deprecated("Only used for deprecated legacy events") const val PIPE_SEPARATOR = "|"
        @Deprecated("Only used for deprecated legacy events") const val COMMA_SEPARATOR = ","
    }

    fun trackShoppingBagScreenView() {
        tracker.trackScreen(ScreenEvent.ShoppingBag())
    }

    @Suppress("DEPRECATION")
    private fun buildCouponString(cart: Cart): String? {
        var couponString = ""
        if (cart.promotions.isNotEmpty()) {
            couponString = cart.promotions.joinToString(PIPE_SEPARATOR) { it.formattedCode }
        }
        if (cart.vouchers.isNotEmpty()) {
            couponString += if (couponString.isNotBlank()) PIPE_SEPARATOR else ""
            couponString += cart.vouchers.joinToString(PIPE_SEPARATOR) { it.code }
        }

        return if (couponString.isNotBlank()) {
            couponString
        } else {
            null
        }
    }

    private fun buildItemsArray(cart: Cart): ArrayList<Bundle> {
        val itemsArray = ArrayList<Bundle>()
        // One Bundle per entry, in cart order, holding Firebase's standard item parameters plus
        // custom keys such as gender and item_sku.
        for (entry: CartEntry in cart.entries) {
            val item = bundleFactory.newBundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, entry.productInfo.analytics.itemId)
                putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    entry.productInfo.analytics.itemName
                )
                putString(FirebaseAnalytics.Param.CURRENCY, entry.basePrice.currencyIso)
                // The coupon is cart-wide, so every item carries the same string; it is left out
                // when the cart has no promotions or vouchers.
                val couponName = buildCouponString(cart)
                couponName?.let { putString(FirebaseAnalytics.Param.COUPON, it) }
                // Discount is written only when positive, so a zero or negative value leaves the
                // parameter absent.
                if (entry.discount.value > 0) {
                    putFloat(FirebaseAnalytics.Param.DISCOUNT, entry.discount.value)
                }
                // The index is the entry's own entryNumber, not its position in this list.
                putInt(FirebaseAnalytics.Param.INDEX, entry.entryNumber)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, entry.product.designer.getName())
                putString(
                    FirebaseAnalytics.Param.ITEM_CATEGORY,
                    entry.productInfo.analytics.itemCategory1
                )
                putString(
                    FirebaseAnalytics.Param.ITEM_CATEGORY2,
                    entry.productInfo.analytics.itemCategory2
                )
                // Categories 3 and 4 are lists; empty ones are left out and the others are
                // comma-joined, e.g. ["a","b"] becomes "a,b".
                if (entry.productInfo.analytics.itemCategory3.isNotEmpty()) {
                    putString(
                        FirebaseAnalytics.Param.ITEM_CATEGORY3,
                        entry.productInfo.analytics.itemCategory3.joinToString(COMMA_SEPARATOR)
                    )
                }
                if (entry.productInfo.analytics.itemCategory4.isNotEmpty()) {
                    putString(
                        FirebaseAnalytics.Param.ITEM_CATEGORY4,
                        entry.productInfo.analytics.itemCategory4.joinToString(COMMA_SEPARATOR)
                    )
                }
                putString(
                    FirebaseAnalytics.Param.ITEM_VARIANT,
                    entry.productInfo.analytics.itemVariant
                )
                // The item price is the entry's base price converted to Float, independent of
                // quantity, which is sent separately.
                putFloat(FirebaseAnalytics.Param.PRICE, entry.basePrice.value.toFloat())
                putInt(FirebaseAnalytics.Param.QUANTITY, entry.quantity)
                putString("gender", entry.productInfo.analytics.gender)
                putString("sale_status", entry.productInfo.analytics.saleStatus)
                putBoolean("has_description", entry.productInfo.analytics.hasDescription)
                putString("item_sku", entry.product.code)
                // A null selectedSize leaves both size and stock_status stored as null under their
                // keys.
                putString("size", entry.selectedSize?.displayName)
                putString("stock_status", entry.selectedSize?.stockLevelStatus?.name)
                putBoolean("just_in", entry.productInfo.analytics.justIn)
            }
            itemsArray.add(item)
        }

        return itemsArray
    }

    fun trackViewCart(cart: Cart) {
        // An empty cart logs nothing, and no item bundles are built.
        if (cart.entries.isEmpty()) return

        val items = buildItemsArray(cart)
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.VIEW_CART,
            bundleFactory.newBundle().apply {
                // addEventVersion is applied to the event bundle only, not to each item bundle.
                addEventVersion()
                putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)
                putFloat(FirebaseAnalytics.Param.VALUE, cart.priceValue)
                putString(FirebaseAnalytics.Param.CURRENCY, cart.currencyIso)
            }
        )
    }

    /**
     * Same payload as view_cart, plus the cart-level coupon whenever buildCouponString returns
     * one.
     */
    fun trackBeginCheckout(cart: Cart) {
        if (cart.entries.isEmpty()) return

        val items = buildItemsArray(cart)
        val beginCheckoutEvent = bundleFactory.newBundle().apply {
            addEventVersion()
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)
            putFloat(FirebaseAnalytics.Param.VALUE, cart.priceValue)
            putString(FirebaseAnalytics.Param.CURRENCY, cart.currencyIso)
            val couponName = buildCouponString(cart)
            couponName?.let { putString(FirebaseAnalytics.Param.COUPON, it) }
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, beginCheckoutEvent)
    }

}
