/*
 * Reports product-listing filter and subcategory interactions to the injected Tracker. Every
 * method goes through the private trackAction helper, passing a fixed action name and, where a
 * filter is involved, a map keyed by the facetGroup, facet or filterType constants. FILTER_TYPE is
 * private, while the other key names and FILTER_APPLIED are public companion constants.
 */
package com.galvitor.ui.tracking.featuretrackers

import com.galvitor.data.models.trackers.Tracker

class FiltersTracker(private val tracker: Tracker) {
    companion object {
        const val FACET_GROUP = "facetGroup"
        const val FACET = "facet"
        const val FILTER_APPLIED = "Filter Applied"
        private const val FILTER_TYPE = "filterType"
    }

    /**
     * A null properties map is the default, used by the button-only events such as
     * trackActiveFiltersClearAll.
     */
    private fun trackAction(action: String, properties: Map<String, String>? = null) {
        tracker.trackAction(action, properties)
    }

    /**
     * The group code goes under filterType, the same key trackShowItemsFromFilterValues uses for
     * its facet group code.
     */
    fun trackFilterGroupSelected(code: String) {
        trackAction(
            "PLP Filters - Show Detail",
            mapOf(FILTER_TYPE to code)
        )
    }

    /**
     * Both this and trackClearActiveFilter send the group and facet codes under the same two keys,
     * so applying and clearing one facet report the same pair.
     */
    fun trackFilterApplied(facetGroupCode: String, facetCode: String) {
        trackAction(
            FILTER_APPLIED,
            mapOf(
                FACET_GROUP to facetGroupCode,
                FACET to facetCode
            )
        )
    }

    fun trackClearActiveFilter(facetGroupCode: String, facetCode: String) {
        trackAction(
            "PLP Clear Filter",
            mapOf(
                FACET_GROUP to facetGroupCode,
                FACET to facetCode
            )
        )
    }

    /**
     * The clear-all, show and back variants differ only in the action name, which records which
     * button or screen region was used.
     */
    fun trackActiveFiltersClearAll() {
        trackAction("PLP Clear All Filters Button")
    }

    fun trackShowFiltersFromPLP() {
        trackAction("PLP Filters Button - Show")
    }

    fun trackClearAllFromSetFilters() {
        trackAction("PLP Filters - Clear All Button")
    }

    fun trackClearAllFromFilterValues() {
        trackAction("PLP Filters Detail - Clear All Button")
    }

    fun trackShowItemsFromSetFilters() {
        trackAction("PLP Filters - Show Items Button")
    }

    fun trackBackFromFilterValues() {
        trackAction("PLP Filters Detail - Back Button")
    }

    fun trackShowItemsFromFilterValues(facetGroupCode: String) {
        trackAction(
            "PLP Filters Detail - Show Items Button",
            mapOf(FILTER_TYPE to facetGroupCode)
        )
    }

    fun trackUpScrollClearAll() {
        trackAction("PLP Clear All Filters Upscroll Button")
    }

    fun trackUpScrollShowFilters() {
        trackAction("PLP Filters Upscroll Button - Show")
    }

    fun trackCategoryPickerOpened() {
        trackAction("PLP Subcategories - Viewed")
    }

    /**
     * The url is appended to a fixed prefix, so "shoes" becomes the cta value "listing:app:shoes".
     */
    fun trackCategorySelectedFromPicker(url: String) {
        trackAction(
            "PLP Subcategories - Selected",
            mapOf("cta" to "listing:app:$url")
        )
    }
}
