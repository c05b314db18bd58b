/*
 * Reports a product tap as a Product Clicked action, with the product code under the key code.
 */
package com.galvitor.tracking.featuretrackers

import com.galvitor.tracking.trackers.Tracker

class ListingsTracker(private val tracker: Tracker) {
    fun trackProductClick(productCode: String) {
        tracker.trackAction(PRODUCT_CLICKED, mapOf(PRODUCT_CODE to productCode))
    }

    companion object {
        const val PRODUCT_CLICKED: String = "Product Clicked"
        const val PRODUCT_CODE: String = "code"
    }
}
