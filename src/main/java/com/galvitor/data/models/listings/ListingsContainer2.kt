/*
 * Holds one listings result with categories and facets kept apart; every field has a default, and
 * derived properties merge the filters and mark URL-less results as searches.
 */
package com.galvitor.data.models.listings

import com.galvitor.data.models.DesignerBanner
import com.galvitor.data.models.Gender
import com.galvitor.data.models.Pagination
import com.galvitor.data.models.SortMethod
import com.galvitor.data.models.listings.campaigns.FredHopperCampaign

data class ListingsContainer2(
    val url: String = "",
    val redirectUrl: String? = null,
    val facets: List<Filter2.Facet> = emptyList(),
    val categories: List<Filter2.Category> = emptyList(),
    val pagination: Pagination = Pagination(),
    val products: List<Product> = emptyList(),
    val sortMethods: List<SortMethod> = emptyList(),
    val breadcrumbs: List<Breadcrumb> = emptyList(),
    val fredHopperCampaign: FredHopperCampaign? = null,
    val searchData: SearchData = SearchData.EMPTY,
    val gender: Gender? = null,
    val query: ListingsQuery? = null,
    val designerBanner: DesignerBanner? = null
) {

    companion object {
        /**
         * Builds a new default instance on each read; any two are still equal by value.
         */
        val EMPTY: ListingsContainer2
            get() = ListingsContainer2()
    }

    /**
     * Categories come first, then facets, each in stored order.
     */
    val filters: List<Filter2>
        get() = (categories + facets)

    /**
     * True for the default empty url and for whitespace-only values, so EMPTY counts as a search.
     */
    val isSearch: Boolean
        get() = url.isBlank()
}
