/*
 * Resets selected facet values in the observed product listing results, then publishes the edited
 * results and runs a search with default arguments. The reset covers either every group or only
 * the group whose code matches the store's filtersState.selected. clearFiltersInFacet builds
 * deselected copies of groups, and updateFacetInData writes each one back into the same results
 * object, which is the one that gets published.
 */
package com.galvitor.filters.domain.usecase

import com.galvitor.core.models.Facet
import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.ProductListingResults
import com.galvitor.redux.FashionStore
import com.galvitor.search.domain.usecase.PerformSearch
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchStateModifier
import com.galvitor.state.containers.SearchStateObserver

/**
 * This class will clear all applied facet filters
 */
class ClearAllFilters(
    private val performSearch: PerformSearch,
    private val stateObserver: SearchStateObserver,
    private val stateModifier: SearchStateModifier,
    private val store: FashionStore
) {

    public suspend fun execute(onlyClearSelectedFacet: Boolean = false) {
        var updatedFacetGroups: List<FacetGroup>
        var updatedProductListingResults = stateObserver.resourceValue ?: return
        if (onlyClearSelectedFacet) {
            val facetGroupIndex = updatedProductListingResults.facets.indexOfFirst {
                it.code == store.currentState.filtersState.selected
            }
            // When no group matches, nothing is published and no search runs.
            if (facetGroupIndex == -1) return
            val updatedFacetGroup = clearFiltersInFacet(updatedProductListingResults.facets[facetGroupIndex])
            updatedProductListingResults =
                updateFacetInData(updatedProductListingResults, facetGroupIndex, updatedFacetGroup)
        } else {
            // Every group is cleared and written back by position, so entry i of the mapped list
            // replaces entry i of facets.
            updatedFacetGroups = updatedProductListingResults.facets.map { clearFiltersInFacet(it) }
            updatedFacetGroups.forEachIndexed { index, facetGroup ->
                updatedProductListingResults = updateFacetInData(updatedProductListingResults, index, facetGroup)
            }
        }

        stateModifier.update(ResourceWithId.Success(updatedProductListingResults))
        performSearch.execute()
    }

    /**
     * Returns a copy of the group in which every value has selected set to false; the other fields
     * of each value are kept.
     */
    private fun clearFiltersInFacet(facet: FacetGroup): FacetGroup {
        val updatedFilters = facet.values.toMutableList()
        updatedFilters.forEachIndexed { index: Int, filter: Facet ->
            if (filter.selected) {
                updatedFilters[index] = updatedFilters[index].copy(selected = false)
            }
        }
        return facet.copy(values = updatedFilters)
    }

    private fun updateFacetInData(
        data: ProductListingResults,
        facetIndex: Int,
        updatedFacet: FacetGroup
    ): ProductListingResults {
        // With exactly one group, the list is replaced by a one-element list holding updatedFacet
        // (index 0); with more groups, the entry is assigned in place. An empty facets list never
        // reaches here from execute, because mapping it yields no entries.
        if (data.facets.size > 1)
            data.facets[facetIndex] = updatedFacet
        else
            data.facets = listOf(updatedFacet)
        return data
    }
}
