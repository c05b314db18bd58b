/*
 * Reports product-listing filter interactions to Tracker, with one method per control, each
 * sending a fixed action name and at most a small string payload. The methods share no state
 * beyond the tracker and can be called in any order. Applying or clearing one facet sends both the
 * group code and the facet code. Actions on the filter detail screen send only the group code,
 * under filterType.
 */
package com.galvitor.tracking.featuretrackers

import com.galvitor.tracking.constants.TrackingConstants.CTA
import com.galvitor.tracking.trackers.Tracker

class FiltersTracker(private val tracker: Tracker) {
    fun trackCategoryPickerOpened() {
        trackAction("PLP Subcategories - Viewed")
    }

    fun trackCategorySelectedFromPicker(url: String) {
        // The URL gets a prefix in the cta value, so url "dresses" is sent as
        // "listing:app:dresses".
        trackAction("PLP Subcategories - Selected", mapOf(CTA to "listing:app:$url"))
    }

    fun trackActiveFiltersClearAll() {
        trackAction("PLP Clear All Filters Button")
    }

    fun trackUpScrollClearAll() {
        trackAction("PLP Clear All Filters Upscroll Button")
    }

    fun trackClearActiveFilter(facetGroupCode: String, facetCode: String) {
        trackAction("PLP Clear Filter", mapOf(FACET_GROUP to facetGroupCode, FACET to facetCode))
    }

    fun trackShowFiltersFromPLP() = trackAction("PLP Filters Button - Show")

    fun trackUpScrollShowFilters() = trackAction("PLP Filters Upscroll Button - Show")

    fun trackFilterGroupSelected(code: String) {
        trackAction("PLP Filters - Show Detail", mapOf(FILTER_TYPE to code))
    }

    fun trackClearAllFromSetFilters() {
        trackAction("PLP Filters - Clear All Button")
    }

    fun trackShowItemsFromSetFilters() {
        trackAction("PLP Filters - Show Items Button")
    }

    /**
     * Only the group code is sent here; no single facet is named.
     */
    fun trackShowItemsFromFilterValues(facetGroupCode: String) {
        trackAction("PLP Filters Detail - Show Items Button", mapOf(FILTER_TYPE to facetGroupCode))
    }

    fun trackClearAllFromFilterValues() {
        trackAction("PLP Filters Detail - Clear All Button")
    }

    fun trackBackFromFilterValues() {
        trackAction("PLP Filters Detail - Back Button")
    }

    /**
     * Uses the same payload keys as trackClearActiveFilter, so an applied filter and a cleared
     * filter can be matched on facetGroup and facet.
     */
    fun trackFilterApplied(facetGroupCode: String, facetCode: String) {
        trackAction(FILTER_APPLIED, mapOf(FACET_GROUP to facetGroupCode, FACET to facetCode))
    }

    private fun trackAction(action: String, payload: Map<String, String>? = null) {
        tracker.trackAction(action, payload)
    }

    /**
     * FILTER_APPLIED, FACET_GROUP and FACET are public, so code outside this class can read them;
     * FILTER_TYPE is private.
     */
    companion object {
        const val FILTER_APPLIED = "Filter Applied"
        const val FACET_GROUP = "facetGroup"
        const val FACET = "facet"
        private const val FILTER_TYPE = "filterType"
    }
}
