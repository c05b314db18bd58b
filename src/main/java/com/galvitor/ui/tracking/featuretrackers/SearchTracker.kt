/*
 * Reports search activity to the Tracker. Popular-designer taps and submitted searches are sent as
 * actions, and the landing and results screens as ScreenEvent values.
 */
package com.galvitor.ui.tracking.featuretrackers

import com.galvitor.data.models.trackers.Tracker
import com.galvitor.ui.tracking.ScreenEvent

class SearchTracker(private val tracker: Tracker) {
    companion object {
        private const val SEARCH_PASS = "search_pass"
        private const val CAMPAIGN_TYPE = "search_campaign_type"
    }

    /**
     * For example, url "abc" gives the cta value "listing:App:cta:abc".
     */
    fun trackPopularDesigner(url: String) {
        tracker.trackAction(
            "Search - View popular designer",
            mapOf("cta" to "listing:App:cta:$url")
        )
    }

    /**
     * search_term and search_pass are always sent; search_campaign_type is added only when
     * campaignType is non-null, so a null leaves the key out of the map.
     */
    fun trackSearch(searchQuery: String, searchPass: String, campaignType: String?) {
        val properties = mutableMapOf(
            "search_term" to searchQuery,
            SEARCH_PASS to searchPass
        )
        if (campaignType != null) {
            properties[CAMPAIGN_TYPE] = campaignType
        }

        tracker.trackAction("search", properties)
    }

    fun trackSearchLandingScreenView() {
        tracker.trackScreen(ScreenEvent.SearchLanding())
    }

    /**
     * The query is passed into the ScreenEvent itself rather than as a separate property.
     */
    fun trackSearchResultsScreenView(searchQuery: String) {
        tracker.trackScreen(ScreenEvent.SearchResults(searchQuery))
    }
}
