/*
 * Defines what a product-listing screen must offer to code that feeds it data. That code pushes
 * categories, sort methods, campaign header and links, products, active filters and result counts
 * into the screen. It can also trigger errors, in-app feedback and URL navigation. In the other
 * direction, the screen exposes read-only state such as designerCode, type and selectedCategory
 * for the caller to query.
 */
package com.galvitor.ui.views.products

import android.text.Spannable
import com.galvitor.android.modules.redux.CategoryFacetDisplay
import com.galvitor.data.models.ProductListingResults
import com.galvitor.data.models.SortMethod
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignStyle
import com.galvitor.ui.base.BaseView
import com.galvitor.ui.views.productlist.ActiveFilterListItem

interface ProductListView : BaseView {

    val designerCode: String?

    val type : Int

    /** The currently chosen category, if there is one. */
    val selectedCategory: CategoryFacetDisplay?

    fun showGenericError()

    fun showCategories(
        categories: List<CategoryFacetDisplay>,
        initialCategoryIndex: Int
    )

    fun showSortMethods(sortMethods: List<SortMethod>, selected: Int)

    fun showCampaignHeader(header: Spannable)

    fun showCampaignLinks(style: FredHopperCampaignStyle, links: List<FredHopperCampaignLink>)

    fun showProducts(results: ProductListingResults)

    fun showActiveFilters(activeFilters: List<ActiveFilterListItem>)

    fun showResults(showProducts: Boolean, resultCount: Int)

    fun launchInAppFeedbackFlow()

    fun navToUrl(url: String?)

    fun navToUrl(url: String?, campaignCode: String?)

    fun showFilterText(resId:Int)
}
