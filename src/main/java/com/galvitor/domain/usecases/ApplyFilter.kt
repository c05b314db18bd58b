/*
 * Toggles one filter value inside the listings container state and then reloads the listings.
 * execute finds the facet by id in the current resource and builds a new facet list with the
 * value's selection changed. It returns without any state change when there is no resource, the
 * facet or value is missing, or the value is already in the requested state. It writes the new
 * facets as a Success state and only then calls getListings with the job and a state id. That id
 * is set only for single-select category facets.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.ListingsContainerStateModifier
import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.android.modules.state.containers.ListingsStateId
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.models.listings.Facet
import com.galvitor.utils.extensions.safelyRemoveAt
import kotlinx.coroutines.Job

class ApplyFilter(
    private val getListings: GetListings,
    private val stateObserver: ListingsContainerStateObserver,
    private val stateModifier: ListingsContainerStateModifier
) {
    suspend fun execute(
        facetId: String,
        filterId: String,
        filterEnabled: Boolean,
        job: Job,
    ) {
        val containerResource = stateObserver.resourceValue ?: return

        val facetIndex = containerResource.facets.indexOfFirst { it.id == facetId }
        if (facetIndex < 0) {
            return
        }

        // Stays null unless a single-select category facet is updated, which tags the reload with
        // APPLY_SINGLE_SELECT_FILTER.
        var stateId: ListingsStateId? = null

        val facet = containerResource.facets[facetIndex]
        val updatedFacets = when (facet) {
            is Facet.FilterFacet -> {
                val filterIndex = facet.values.indexOfFirst { it.id == filterId }
                if (filterIndex < 0) {
                    // Returning here exits execute entirely, so neither state nor listings are
                    // touched.
                    return
                }

                if (facet.values[filterIndex].isSelected == filterEnabled) {
                    return
                }

                containerResource.facets.toMutableList().apply {
                    this[facetIndex] = facet.copy(
                        values = facet.values.toMutableList().apply {
                            this[filterIndex] = this[filterIndex].copy(isSelected = filterEnabled)
                        }
                    )
                }
            }

            is Facet.CategoryFacet -> {
                containerResource.facets.toMutableList().apply {
                    // Check for single 'select only' mode
                    var facetToUpdate = facet
                    // Tracks the target facet's position, which shifts when an earlier facet is
                    // removed from the list below.
                    var targetFacetIndex = facetIndex
                    if (facet.isSingleSelect) {
                        stateId = ListingsStateId.APPLY_SINGLE_SELECT_FILTER

                        val oldSelectedIndex = facetToUpdate.subCategories.indexOfFirst { it.isSelected }
                        if (oldSelectedIndex < 0) {
                            // No old selection to modify
                        } else {
                            // Deselect the old selected facet value
                            facetToUpdate = facetToUpdate.copy(
                                subCategories = facetToUpdate.subCategories.toMutableList().apply {
                                    this[oldSelectedIndex] = this[oldSelectedIndex].copy(isSelected = false)
                                }
                            )
                            // Remove the facet matching the previously selected sub-category
                            val filteredFacetsId = facetToUpdate.subCategories[oldSelectedIndex].id
                            // Looks for a facet whose id equals the previously selected
                            // sub-category's id; indexToRemove is -1 when there is none.
                            val indexToRemove = this.indexOfFirst { it.id == filteredFacetsId }
                            safelyRemoveAt(indexToRemove)
                            // For example, with facets [A, B, C], target C at index 2 and facet A
                            // removed at index 0, the target moves to index 1.
                            if (indexToRemove in 0 until targetFacetIndex) targetFacetIndex--
                        }
                    }

                    // Get index of facet value that will be updated
                    val filterIndex = facetToUpdate.subCategories.indexOfFirst { it.id == filterId }
                    if (filterIndex < 0) {
                        // This return and the one below discard the list copy, including any
                        // deselection or removal already applied to it.
                        return
                    }

                    // The check uses the original facet, so enabling the sub-category that is
                    // already selected leaves the single-select state untouched.
                    if (facet.subCategories[filterIndex].isSelected == filterEnabled) {
                        return
                    }

                    // Update the target facet value
                    this[targetFacetIndex] = facetToUpdate.copy(
                        subCategories = facetToUpdate.subCategories.toMutableList().apply {
                            this[filterIndex] = this[filterIndex].copy(isSelected = filterEnabled)
                        }
                    )
                }
            }
        }

        // The state is written before getListings runs, and the facet copy reuses the current
        // resource.
        stateModifier.update(
            ResourceWithId.Success(
                containerResource.copy(facets = updatedFacets)
            )
        )

        getListings.execute(
            job = job,
            id = stateId,
        )
    }
}
