/*
 * Toggles one value of a facet group inside the observed product listing results and starts a
 * fresh non-paginating search, but only when the selection actually changed. updateFilterInState
 * finds the group and the value by code, edits the shared results object in place through
 * updateFacetFilters and removeChildFacetGroups, and publishes it through the state modifier
 * before the search runs. Enabling a value in a single-select group first deselects the previous
 * value. Replacing that value, or deselecting a value in a category group, also recursively drops
 * any facet group whose code equals that value's code.
 */
package com.galvitor.filters.domain.usecase

import com.galvitor.core.models.Facet
import com.galvitor.core.models.ProductListingResults
import com.galvitor.search.domain.usecase.PerformSearch
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.state.containers.SearchStateId
import com.galvitor.state.containers.SearchStateModifier
import com.galvitor.state.containers.SearchStateObserver
import kotlinx.coroutines.CompletableJob

/**
 * This class will apply the currently checked facet values and re-call the API with the newly selected facets
 */
class ApplyFilter(
    private val performSearch: PerformSearch,
    private val stateObserver: SearchStateObserver,
    private val stateModifier: SearchStateModifier
) {

    /**
     * Returns without searching when there is no state, a code matches nothing, or the value
     * already has the requested selection. The single-select check for the correlation id is made
     * only after the state has been updated.
     */
    public suspend fun execute(
        facetCode: String,
        filterCode: String,
        filterEnabled: Boolean,
        job: CompletableJob
    ) {
        if (updateFilterInState(facetCode, filterCode, filterEnabled)) {
            val correlationId =
                if (updatedFacetIsSingleSelect(facetCode)) SearchStateId.APPLY_SINGLE_SELECT_FILTER else null
            performSearch.execute(job = job, paginating = false, correlationId = correlationId)
        }
    }

    /**
     * Every false return happens before any edit, so state is only published, and true only
     * returned, when a value's selection really changes.
     */
    private fun updateFilterInState(facetCode: String, filterCode: String, filterEnabled: Boolean): Boolean {
        val updatedValue = stateObserver.resourceValue ?: return false
        val facetIndex = getFacetIndex(updatedValue, facetCode)
        if (facetIndex != -1) {
            val filterIndex = getFilterIndex(updatedValue, facetIndex, filterCode)
            if (filterIndex != -1) {
                // For example, enabling a value that is already selected returns false here, so
                // execute issues no search.
                if (updatedValue.facets[facetIndex].values[filterIndex].selected == filterEnabled) return false
                if (updatedValue.facets[facetIndex].isSingleSelect && filterEnabled) {
                    // Only the first selected value found is cleared.
                    val index = updatedValue.facets[facetIndex].values.indexOfFirst { it.selected }
                    if (index != -1) {
                        disableFilter(updatedValue, facetIndex, index)
                        // remove any child facets from the previous selected value
                        removeChildFacetGroups(updatedValue, updatedValue.facets[facetIndex].values[index].code)
                    }
                }
                // we are trying to disable a category selection lets ensure we are removing any sub facets also
                if (updatedValue.facets[facetIndex].isCategory && !filterEnabled) {
                    // remove any child facets from the selected value
                    removeChildFacetGroups(updatedValue, filterCode)
                }
                // Values are re-read from updatedValue rather than kept from earlier, because
                // disableFilter may have replaced this group's list; an older copy would bring
                // back the previous selection.
                val updatedFilters = updatedValue.facets[facetIndex].values.toMutableList()
                updatedFilters[filterIndex] = updatedFilters[filterIndex].copy(selected = filterEnabled)
                updateFacetFilters(updatedValue, facetIndex, updatedFilters)
                stateModifier.update(ResourceWithId.Success(updatedValue))
                return true
            }
        }
        return false
    }

    /**
     * Linear scan that returns the first group whose code matches, or -1 when none does; callers
     * treat -1 as not present.
     */
    private fun getFacetIndex(results: ProductListingResults, code: String): Int {
        results.facets.forEachIndexed { index, facetGroup ->
            if (facetGroup.code == code) {
                return index
            }
        }
        return -1
    }

    private fun getFilterIndex(results: ProductListingResults, facetIndex: Int, code: String): Int {
        results.facets[facetIndex].values.forEachIndexed { index, filterGroup ->
            if (filterGroup.code == code) {
                return index
            }
        }
        return -1
    }

    private fun disableFilter(results: ProductListingResults, facetIndex: Int, filterIndex: Int) {
        val updatedFilters = results.facets[facetIndex].values.toMutableList()
        updatedFilters[filterIndex] = updatedFilters[filterIndex].copy(selected = false)
        updateFacetFilters(results, facetIndex, updatedFilters)
    }

    /**
     * Removes the group keyed by parentCode together with the groups keyed by each of its selected
     * values, deepest first. For example, if value "shoes" has its own group "shoes" in which
     * "boots" is selected, and a group "boots" exists, the call removes "boots" and then "shoes".
     * A missing group ends the recursion.
     */
    private fun removeChildFacetGroups(results: ProductListingResults, parentCode: String) {
        val facetGroupIndex = getFacetIndex(results, parentCode)
        if (facetGroupIndex == -1) return
        var selectedFacets = arrayListOf<String>()
        results.facets[facetGroupIndex]?.values?.forEach { facet ->
            if (facet.selected) {
                selectedFacets.add(facet.code)
            }
        }
        selectedFacets.forEach { value -> removeChildFacetGroups(results, value) }
        // replace the facet groups with a new list without the child group
        val updatedFacetGroup = results.facets.toMutableList()
        updatedFacetGroup.removeAt(facetGroupIndex)
        results.facets = updatedFacetGroup
    }

    /**
     * The group is replaced by a copy and results.facets is given a new list, so the old group
     * object is not mutated, while results itself is changed in place.
     */
    private fun updateFacetFilters(
        results: ProductListingResults,
        facetIndex: Int,
        updatedFilters: List<Facet>
    ) {
        val updatedFacetGroup = results.facets.toMutableList()
        val facetHeader = updatedFacetGroup[facetIndex]
        updatedFacetGroup[facetIndex] = facetHeader.copy(values = updatedFilters)
        results.facets = updatedFacetGroup
    }

    /**
     * False when there is no state or no group has that code.
     */
    private fun updatedFacetIsSingleSelect(facetCode: String): Boolean {
        return stateObserver.resourceValue?.facets?.firstOrNull { it.code == facetCode }
            ?.isSingleSelect ?: false
    }
}
