// Stand-in for Firebase Analytics (not served by the registry: the served firebase-analytics AAR
// holds no classes): events and user properties are written to android.util.Log and kept in
// memory, in the order they were logged.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics internal constructor() {

    val events: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(mutableListOf())
    val userProperties: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf())

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "$name $params")
        events += name to params
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    object Event {
        const val BEGIN_CHECKOUT = "begin_checkout"
        const val SCREEN_VIEW = "screen_view"
        const val VIEW_CART = "view_cart"
    }

    object Param {
        const val COUPON = "coupon"
        const val CURRENCY = "currency"
        const val DISCOUNT = "discount"
        const val INDEX = "index"
        const val ITEMS = "items"
        const val ITEM_BRAND = "item_brand"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_CATEGORY2 = "item_category2"
        const val ITEM_CATEGORY3 = "item_category3"
        const val ITEM_CATEGORY4 = "item_category4"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEM_VARIANT = "item_variant"
        const val PRICE = "price"
        const val QUANTITY = "quantity"
        const val SCREEN_NAME = "screen_name"
        const val VALUE = "value"
    }

    internal companion object {
        private const val TAG = "FirebaseAnalytics"
        val instance = FirebaseAnalytics()
    }
}
