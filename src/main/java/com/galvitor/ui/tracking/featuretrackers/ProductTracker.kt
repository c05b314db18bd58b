/*
 * Forwards a product view, identified by its code, to Tracker.trackViewProduct.
 */
package com.galvitor.ui.tracking.featuretrackers

import com.galvitor.data.models.trackers.Tracker

class ProductTracker(private val tracker: Tracker) {
    fun trackView(code: String) {
        tracker.trackViewProduct(code)
    }
}
