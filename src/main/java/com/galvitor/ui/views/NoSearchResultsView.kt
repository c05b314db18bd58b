package com.galvitor.ui.views

import com.galvitor.data.models.listings.ListingsContainer
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignStyle
import com.galvitor.ui.base.BaseView

/**
 * This is where the user ends up if we aren't able to find any results for their search query
 */
interface NoSearchResultsView : BaseView {
    /**
     * Allows the caller to navigate to the desired url passed in as the param
     * @param url - The url to navigate to
     */
    fun navigateToUrl(url: String)

    /**
     * When the search results are parsed, display the corresponding content to the user
     */
    fun onSearchResultsLoaded(listingsContainer: ListingsContainer)

    /**
     * Displays the search query
     * @param searchQuery
     */
    fun setSearchQuery(searchQuery: String)

    /**
     * Shows the campaign links for the no search results page
     *
     * @param fredHopperCampaignStyle - The campaign style
     * @param fredHopperCampaignLinks - The campaign links
     */
    fun showCampaignLinks(
        fredHopperCampaignStyle: FredHopperCampaignStyle,
        fredHopperCampaignLinks: List<FredHopperCampaignLink>
    )

    /**
     * Displays the header
     * @param header - The header
     */
    fun showHeader(header: String)
}
