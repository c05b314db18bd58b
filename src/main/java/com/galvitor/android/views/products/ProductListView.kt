/*
 * Display contract for a product list screen. Its caller pushes results, active filters, sort
 * options, categories, headers, campaign content and errors into it, and reads back the designer
 * code, type and selected category. Overloads let a URL or header be shown with or without extra
 * text.
 */
package com.galvitor.android.views.products

import android.text.Spannable
import com.galvitor.android.views.productlist.ActiveFilterListItem
import com.galvitor.core.base.BaseView
import com.galvitor.core.models.ProductListingResults
import com.galvitor.core.models.listings.SortMethod
import com.galvitor.redux.CategoryFacetDisplay
import com.galvitor.search.models.SearchCampaignLink
import com.galvitor.search.models.enums.SearchCampaignStyle

interface ProductListView : BaseView
{
    fun getDesignerCode(): String?
    fun getType(): Int
    fun showResults(isInitial: Boolean, numResults: Int)
    fun showActiveFilters(activeFilters: List<ActiveFilterListItem>)
    // Both the list and its entries may be null; the selected position is passed alongside rather
    // than stored on a sort method.
    fun showSortMethods(sortMethods: List<SortMethod?>?, selectedSortPosition: Int)
    fun showCategories(categories: List<CategoryFacetDisplay?>?, numCatChildren: Int)
    fun showProducts(products: ProductListingResults?)
    fun navToUrl(url: String?)
    fun navToUrl(url: String?, header: String?)
    fun showHeader(header: String?)
    // Takes the query as given plus a nullable corrected query, unlike the single-string overload
    // above.
    fun showHeader(originalQuery: String, correctedQuery: String?)
    fun showCampaignHeader(searchCampaignText: Spannable)
    fun showCampaignLinks(campaignStyle: SearchCampaignStyle, campaignLinks: List<SearchCampaignLink?>?)
    fun showFilterText(numFilters: Int)
    fun getSelectedCategory(): CategoryFacetDisplay?
    fun showGenericError()
    fun launchInAppFeedbackFlow()
}
