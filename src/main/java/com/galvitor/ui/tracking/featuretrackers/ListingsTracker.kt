/*
 * Sends a Product Clicked action to the Tracker, with the clicked product's code under the "code"
 * property key.
 */
package com.galvitor.ui.tracking.featuretrackers

import com.galvitor.data.models.trackers.Tracker

class ListingsTracker(private val tracker: Tracker) {
    companion object {
        const val PRODUCT_CODE = "code"
        const val PRODUCT_CLICKED = "Product Clicked"
    }

    fun trackProductClick(productCode: String) {
        tracker.trackAction(
            PRODUCT_CLICKED,
            mapOf(PRODUCT_CODE to productCode)
        )
    }

}
