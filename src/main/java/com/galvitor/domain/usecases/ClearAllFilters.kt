/*
 * Clears selection flags in the listings facets held in the container state, writes the result
 * back as a success resource, then fetches listings again. execute reads the observer's current
 * value and clears either every facet or only the one whose id equals the store's selected filter.
 * It writes the new container through the state modifier and then calls GetListings. Nothing
 * happens when the observer holds no value.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.ListingsContainerStateModifier
import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.models.listings.Facet
import com.galvitor.data.models.listings.Filter
import com.galvitor.data.models.listings.ListingsContainer

class ClearAllFilters(
    private val getListings: GetListings,
    private val stateObserver: ListingsContainerStateObserver,
    private val stateModifier: ListingsContainerStateModifier,
    private val store: FashionStore
) {

    private fun clearCategoriesInFacet(facet: Facet.CategoryFacet): Facet.CategoryFacet {
        return facet.copy(subCategories = facet
            .subCategories
            .map {
                it.copy(isSelected = false)
            })
    }

    private fun clearFiltersInFacet(facet: Facet.FilterFacet): Facet.FilterFacet {
        return facet.copy(values = facet
            .values
            .map {
                it.copy(isSelected = false)
            })
    }

    /**
     * Filter facets lose the selection on each value, while category facets lose it on every
     * subcategory and on the facet itself.
     */
    private fun clearFiltersInFacet(facet: Facet) = when (facet) {
        is Facet.FilterFacet -> clearFiltersInFacet(facet)
        is Facet.CategoryFacet -> clearCategoriesInFacet(facet).run {
            copy(isSelected = false)
        }
    }

    private fun updateFacetInData(data: ListingsContainer, facetIndex: Int, updatedFacet: Facet): ListingsContainer {
        // With one facet or fewer, the list is replaced by the single updated facet and the index
        // is ignored; the shown callers only reach this case with index 0.
        return if (data.facets.size > 1) {
            data.copy(facets = data.facets.toMutableList().apply {
                this[facetIndex] = updatedFacet
            })
        } else {

            data.copy(facets = listOf(updatedFacet))
        }
    }

    // pass true to only clear the facet that is currently selected
    suspend fun execute(onlyClearSelectedFacet: Boolean = false) {
        stateObserver.resourceValue?.apply {
            if (onlyClearSelectedFacet) {
                // indexOfFirst yields -1 when no facet id matches the selected filter.
                facets.indexOfFirst { it.id == store.currentState.filtersState.selected }.let {
                    if (it != -1) {
                        updateFacetInData(this, it, clearFiltersInFacet(facets[it])).apply {
                            stateModifier.update(ResourceWithId.Success(this))
                        }
                    } else {
                        // Leaves execute early, so there is no state update and no listings fetch.
                        return
                    }
                }
            } else {
                val updatedFacets = facets.map(::clearFiltersInFacet)

                // Each cleared facet is written at its own index in turn, so updatedData ends with
                // the same facets as updatedFacets.
                var updatedData = this
                updatedFacets.forEachIndexed { index, facet ->
                    updatedData = updateFacetInData(updatedData, index, facet)
                }
                // A category facet survives only at position 0. For [Category, Filter, Category]
                // the result is [Category, Filter], and for [Filter, Category] the category is
                // dropped.
                updatedData.facets.filterIndexed { index, facet ->
                    // only the first category facet is kept
                    facet !is Facet.CategoryFacet || index <= 0
                }.let {
                    stateModifier.update(ResourceWithId.Success(
                            updatedData.copy(facets = it)
                    ))
                }
            }
            // Runs after the state update in both branches that reach it.
            getListings.execute()
        }
    }
}
