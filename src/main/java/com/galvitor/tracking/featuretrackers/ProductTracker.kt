/*
 * Forwards product views to Tracker.trackViewProduct and adds nothing of its own.
 */
package com.galvitor.tracking.featuretrackers

import com.galvitor.tracking.trackers.Tracker

class ProductTracker(private val tracker: Tracker) {

    fun trackView(code: String) {
        tracker.trackViewProduct(code)
    }
}
