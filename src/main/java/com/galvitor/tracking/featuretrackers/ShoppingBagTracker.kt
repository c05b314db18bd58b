/*
 * Sends shopping bag analytics in two ways: the screen view goes through the injected Tracker, and
 * the "view_cart" and "begin_checkout" events go straight to FirebaseAnalytics. Both cart events
 * build their payload the same way. Each uses a fresh Bundle from the factory that holds an items
 * list from buildItemsArray plus the cart value and currency, and begin_checkout also adds the
 * combined coupon string. buildCouponString feeds both the cart-level bundle and every item
 * bundle, so each item carries the same coupon value as the checkout event.
 */
package com.galvitor.tracking.featuretrackers

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.galvitor.core.factories.BundleFactory
import com.galvitor.core.models.shoppingbag.Cart
import com.galvitor.tracking.ScreenEvent
import com.galvitor.tracking.extensions.addEventVersion
import com.galvitor.tracking.trackers.Tracker

class ShoppingBagTracker(
    private val tracker: Tracker,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val bundleFactory: BundleFactory
) {
    private companion object {
        /**
         * Joins multi-valued category lists inside a single item, e.g. ["Shoes","Boots"] becomes
         * "Shoes,Boots".
         */
        const val COMMA_SEPARATOR = ","

        /**
         * Separates individual promotion and voucher codes within the coupon string.
         */
        const val PIPE_SEPARATOR = "|"
    }

    fun trackShoppingBagScreenView() {
        tracker.trackScreen(ScreenEvent.ShoppingBag())
    }

    fun trackViewCart(cart: Cart) {
        // Returns before any bundle is built, so an empty cart logs no event at all rather than
        // one with an empty items list.
        if (cart.entries.isEmpty())
            return

        val items = buildItemsArray(cart)

        val bundle: Bundle = bundleFactory.newBundle()
        bundle.addEventVersion()
        // The items parameter is a list of Bundles, one per cart entry, kept in cart entry order.
        bundle.putParcelableArrayList("items", items)
        bundle.putFloat("value", cart.priceValue)
        bundle.putString("currency", cart.currencyIso)
        firebaseAnalytics.logEvent("view_cart", bundle)
    }

    fun trackBeginCheckout(cart: Cart) {
        if (cart.entries.isEmpty())
            return

        val items = buildItemsArray(cart)

        val bundle: Bundle = bundleFactory.newBundle()
        bundle.addEventVersion()
        bundle.putParcelableArrayList("items", items)
        bundle.putFloat("value", cart.priceValue)
        bundle.putString("currency", cart.currencyIso)
        // The coupon key is added only when at least one code exists; a null from
        // buildCouponString leaves it out.
        buildCouponString(cart)?.let { bundle.putString("coupon", it) }
        firebaseAnalytics.logEvent("begin_checkout", bundle)
    }

    /**
     * Builds one Bundle per cart entry using the standard Firebase item keys plus extra custom
     * keys such as gender, sale_status and stock_status.
     */
    private fun buildItemsArray(cart: Cart): ArrayList<Bundle> {
        val items = ArrayList<Bundle>()

        // For each cart entry add an item
        for (entry in cart.entries) {
            // Create a bundle of the item details
            val item: Bundle = bundleFactory.newBundle()
            item.putString("item_id", entry.productInfo.analytics.itemId)
            item.putString("item_name", entry.productInfo.analytics.itemName)
            item.putString("currency", entry.basePrice.currencyIso)
            // Computed from the whole cart for each entry, so every item gets the identical
            // cart-level coupon string.
            buildCouponString(cart)?.let { item.putString("coupon", it) }
            // Zero or negative discounts are omitted, so a full-price item has no discount key.
            if (entry.discount.value > 0.0f) {
                item.putFloat("discount", entry.discount.value)
            }
            item.putInt("index", entry.entryNumber)
            item.putString("item_brand", entry.product.designer.name)
            item.putString("item_category", entry.productInfo.analytics.itemCategory1)
            item.putString("item_category2", entry.productInfo.analytics.itemCategory2)
            // An empty category list leaves the key absent rather than sending an empty string.
            if (entry.productInfo.analytics.itemCategory3.isNotEmpty()) {
                item.putString(
                    "item_category3",
                    entry.productInfo.analytics.itemCategory3.joinToString(COMMA_SEPARATOR)
                )
            }
            if (entry.productInfo.analytics.itemCategory4.isNotEmpty()) {
                item.putString(
                    "item_category4",
                    entry.productInfo.analytics.itemCategory4.joinToString(COMMA_SEPARATOR)
                )
            }
            item.putString("item_variant", entry.productInfo.analytics.itemVariant)
            item.putFloat("price", entry.basePrice.value)
            item.putInt("quantity", entry.quantity)
            item.putString("gender", entry.productInfo.analytics.gender)
            item.putString("sale_status", entry.productInfo.analytics.saleStatus)
            item.putBoolean("has_description", entry.productInfo.analytics.hasDescription)
            item.putString("item_sku", entry.product.code)
            // With no selected size, both size and stock_status are stored as null values;
            // stock_status uses the enum constant's name.
            item.putString("size", entry.selectedSize?.displayName)
            item.putString("stock_status", entry.selectedSize?.stockLevelStatus?.name)
            item.putBoolean("just_in", entry.productInfo.analytics.justIn)

            items.add(item)
        }

        return items
    }

    /**
     * Returns null instead of an empty string when there are no codes, so callers can skip the
     * coupon key.
     */
    private fun buildCouponString(cart: Cart): String? {
        // Joins all applied promotion and voucher codes into one pipe separated string.
        var coupon = ""

        if (cart.promotions.isNotEmpty()) {
            coupon = cart.promotions.joinToString(PIPE_SEPARATOR) { it.formattedCode }
        }

        if (cart.vouchers.isNotEmpty()) {
            // Adds the separator only when promotion codes come first, e.g. promotions A and B
            // with voucher V give "A|B|V", while voucher V alone gives "V".
            if (coupon.isNotBlank()) {
                coupon += PIPE_SEPARATOR
            }
            coupon += cart.vouchers.joinToString(PIPE_SEPARATOR) { it.code }
        }

        return if(coupon.isBlank()) { null } else { coupon }
    }
}
