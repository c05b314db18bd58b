/*
 * Declares what a no-search-results screen must do: show the query and a header, receive loaded
 * product results, lay out campaign links in a given style, and open a URL.
 */
package com.galvitor.android.views

import com.galvitor.core.base.BaseView
import com.galvitor.core.models.ProductListingResults
import com.galvitor.search.models.SearchCampaignLink
import com.galvitor.search.models.enums.SearchCampaignStyle

interface NoSearchResultsView : BaseView {

    fun setSearchQuery(query: String)

    fun onSearchResultsLoaded(results: ProductListingResults)

    fun showHeader(text: String)

    fun showCampaignLinks(campaignStyle: SearchCampaignStyle, links: List<SearchCampaignLink>)

    fun navigateToUrl(url: String)

}
