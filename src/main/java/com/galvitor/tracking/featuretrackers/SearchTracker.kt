/*
 * Reports the search screens as screen events, and each search the user runs as a search action
 * carrying its term and pass.
 */
package com.galvitor.tracking.featuretrackers

import com.galvitor.tracking.ScreenEvent
import com.galvitor.tracking.constants.TrackingConstants.CTA
import com.galvitor.tracking.trackers.Tracker

class SearchTracker(private val tracker: Tracker) {

    fun trackSearchLandingScreenView() {
        tracker.trackScreen(ScreenEvent.SearchLanding())
    }

    fun trackSearchResultsScreenView(searchQuery: String) {
        tracker.trackScreen(ScreenEvent.SearchResults(searchQuery))
    }

    fun trackSearch(searchQuery: String, searchPass: String, campaignType: String?) {
        // The map is mutable so the campaign type can be added only when it is present. A null
        // campaignType leaves the key out rather than sending a null value.
        val data = mutableMapOf("search_term" to searchQuery, SEARCH_PASS to searchPass)

        campaignType?.let { data[CAMPAIGN_TYPE] = it }

        tracker.trackAction("search", data)
    }

    fun trackPopularDesigner(url: String) {
        tracker.trackAction("Search - View popular designer", mapOf(CTA to "listing:App:cta:$url"))
    }

    companion object {
        private const val SEARCH_PASS = "search_pass"
        private const val CAMPAIGN_TYPE = "search_campaign_type"
    }
}
