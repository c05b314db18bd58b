/*
 * Holds one page of listing results with its facets, sort methods and search data, and counts
 * active facet selections. Every field has a default, so an instance built with no arguments is
 * empty.
 */
package com.galvitor.core.models.listings

import com.galvitor.core.models.Pagination
import com.galvitor.core.models.Search
import com.galvitor.core.models.listings.campaigns.FredHopperCampaign

data class ListingsContainer(
        val pagination: Pagination = Pagination(),
        val search: Search? = null,
        val products: List<Product> = emptyList(),
        val facets: List<Facet> = emptyList(),
        val sortMethods: List<SortMethod> = emptyList(),
        val searchData: SearchData = SearchData.EMPTY,
        val fredHopperCampaign: FredHopperCampaign? = null,
        val redirectUrl: String? = null
) {

    /**
     * Computed once at construction from facets, which is already set by then, so it does not
     * track later changes.
     */
    val hasSelectedFilters: Boolean = getSelectedFilterCount() > 0

    /**
     * A selected category with a selected child that itself has a selected child counts 3; a
     * filter facet adds one per selected value.
     */
    fun getSelectedFilterCount() =
            facets.sumBy { facet ->
                when (facet) {
                    is Facet.CategoryFacet ->
                        selectedCount(facet.subCategories) + (if (facet.isSelected) 1 else 0)
                    is Facet.FilterFacet ->
                        facet.values.count { it.isSelected }
                }
            }

    // Counts selected categories at every nesting level
    private fun selectedCount(result: List<Facet.CategoryFacet>): Int =
            result.count { it.isSelected } + result.sumBy { selectedCount(it.subCategories) }

}
