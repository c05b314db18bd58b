/*
 * Defines the screen-side contract that search logic drives. It covers loading and gender state,
 * the search term, the rows of search items, product results in both a legacy and a current form,
 * navigation, overlays and error messages.
 */
package com.galvitor.android.search

import com.galvitor.ui.base.BaseView
import com.galvitor.data.models.ProductListingResults
import com.galvitor.data.models.events.OverlayRequestEvent

interface SearchView : BaseView {
    fun showGenericError()
    fun showLoading(loading: Boolean)
    fun showMenSelected()
    fun showWomenSelected()
    fun showSearchTerm(term: String)
    fun showSearchItems(items: List<SearchItem>)
    fun onLegacySearchResultsLoaded(results: ProductListingResults)
    fun onSearchResultsLoaded(results: ProductListingResults)
    fun onSearchPerformed()
    fun onOverlayRequest(event: OverlayRequestEvent)
    fun navigateTo(url: String)
    fun navigateToDesigner(url: String, code: String)
    fun showDebugMenuLoginError()
}
