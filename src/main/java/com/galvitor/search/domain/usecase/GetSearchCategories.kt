/*
 * Fetches the full category list once per search and fills in category facet groups and values
 * that the current results lack, but only after the user has selected at least one facet value.
 * execute reads the current ProductListingResults, publishes Loading tagged CATEGORIES, merges the
 * fetched category groups into that same object's facets, sets fullCategoriesFetched and publishes
 * Success. Any exception publishes Error carrying the same results object.
 */
package com.galvitor.search.domain.usecase

import com.galvitor.core.extensions.safelyAdd
import com.galvitor.core.models.FacetGroup
import com.galvitor.core.models.ProductListingResults
import com.galvitor.network.repository.SearchRepository
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchStateId
import com.galvitor.state.containers.SearchStateModifier
import com.galvitor.state.containers.SearchStateObserver
import timber.log.Timber

class GetSearchCategories constructor(
    private val repository: SearchRepository,
    private val searchStateObserver: SearchStateObserver,
    private val searchStateModifier: SearchStateModifier
) {
    /**
     * Every Loading, Success and Error update sent from this class carries this id.
     */
    private val stateId = SearchStateId.CATEGORIES

    suspend fun execute() {
        val currentSearch = searchStateObserver.resourceValue ?: return

        // PerformSearch clears this flag on each non-paginated search other than the single-select
        // filter one, so categories are fetched again after a new search.
        if (currentSearch.search?.fullCategoriesFetched == true) {
            return
        }

        // Nothing is fetched until at least one value in any facet group is selected.
        if (!hasEnabledFilters(currentSearch)) {
            return
        }

        searchStateModifier.update(ResourceWithId.Loading(data = currentSearch, id = stateId))

        try {
            // A null response or null facets list becomes an exception, so it takes the same Error
            // path as a failed call.
            val newFacets = repository.categories()?.facets
                ?: throw IllegalStateException("Response facets were null")
            addMissingCategoryFacets(currentSearch, newFacets)
            // If search is null, the safe call leaves it null and the flag stays unset, so a later
            // call will fetch again.
            currentSearch.search = currentSearch.search?.copy(fullCategoriesFetched = true)
            searchStateModifier.update(ResourceWithId.Success(currentSearch, id = stateId))
        } catch (e: Exception) {
            searchStateModifier.update(ResourceWithId.Error(exception = e, data = currentSearch, id = stateId))
            Timber.e(e)
        }
    }

    private fun hasEnabledFilters(currentSearch: ProductListingResults): Boolean =
        currentSearch.facets.any { it.values.any { facet -> facet.selected } }

    /**
     * Only groups marked isCategory are merged; other groups in the response are ignored, and
     * existing groups are never removed. A group that is missing is added via safelyAdd at the
     * index it had in the response. A group that is present keeps its values and gains each value
     * whose code it lacks, at that value's response index. Example: existing values x,y and
     * response values x,z,y request z at index 1, giving x,z,y.
     */
    private fun addMissingCategoryFacets(currentSearch: ProductListingResults, newFacets: List<FacetGroup>) {
        val mergedFacets = currentSearch.facets.toMutableList()

        newFacets.forEachIndexed { index, group ->
            if (group.isCategory) {
                val existingIndex = mergedFacets.indexOfFirst { it.code == group.code }

                if (existingIndex == -1) {
                    mergedFacets.safelyAdd(index, group)
                } else {
                    val existingGroup = mergedFacets[existingIndex]
                    // These codes are captured before any additions, so values within the response
                    // are not checked against each other.
                    val existingCodes = existingGroup.values.map { it.code }
                    val newValues = existingGroup.values.toMutableList()

                    group.values.forEachIndexed { childIndex, facetItem ->
                        if (!existingCodes.contains(facetItem.code)) {
                            newValues.safelyAdd(childIndex, facetItem)
                        }
                    }

                    mergedFacets[existingIndex] = existingGroup.copy(values = newValues)
                }
            }
        }
        currentSearch.facets = mergedFacets
    }
}
