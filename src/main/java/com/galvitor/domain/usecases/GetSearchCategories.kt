/*
 * Refreshes the category facets of the listings container in shared state, fetching the full
 * category list at most once per container. execute publishes Loading with the old data and calls
 * the repository. It then publishes either Success with merged facets or Error that keeps the old
 * data. addMissingCategoryFacets only adds: existing facets and subcategories stay, and only
 * unknown ids are inserted.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.ListingsContainerStateModifier
import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.models.listings.Facet
import com.galvitor.data.models.listings.ListingsContainer
import com.galvitor.data.repositories.SearchRepository
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.utils.extensions.safelyAdd

class GetSearchCategories
constructor(
    private val repository: SearchRepository,
    private val stateObserver: ListingsContainerStateObserver,
    private val stateModifier: ListingsContainerStateModifier
) {

    suspend fun execute() {
        // Returns early when there is no container yet, when full categories were already fetched,
        // or when no facet has enabled facets, so no Loading state is published in those cases.
        val oldData = stateObserver.resourceValue ?: return
        if (oldData.fullCategoriesFetched) return
        val categoryFacets = oldData.facets.filter { it.hasEnabledFacets() }
        if (categoryFacets.isEmpty()) return

        stateModifier.update(ResourceWithId.Loading(oldData))
        try {
            // A null response or null facet list becomes an IllegalStateException from error(),
            // which the catch below handles like any other failure.
            val result = repository.categories()?.facets ?: error("Response facets were null")

            val completeFacets = addMissingCategoryFacets(oldData, result)
            val modifiedData = oldData.copy(facets = completeFacets, fullCategoriesFetched = true)
            stateModifier.update(ResourceWithId.Success(modifiedData))
        } catch (e: Exception) {
            stateModifier.update(ResourceWithId.Error(e, oldData))
            MLog.log(e)
        }
    }

    private fun addMissingCategoryFacets(
        listingsContainer: ListingsContainer,
        newFacets: List<Facet>
    ): List<Facet> {
        val oldFacets = listingsContainer.facets.toMutableList()
        newFacets.forEachIndexed { i, newFacet ->
            if (newFacet !is Facet.CategoryFacet) return@forEachIndexed
            // The search runs over the list as it grows, so facets inserted earlier in this loop
            // are found too; i, the position in the new list, is the index passed to safelyAdd.
            val oldFacetIndex = oldFacets.indexOfFirst { it.id == newFacet.id }
            if (oldFacetIndex == -1) {
                oldFacets.safelyAdd(i, newFacet)
            } else {
                val oldFacet = oldFacets[oldFacetIndex]
                // A matching id on a non-category facet leaves that facet unchanged.
                if (oldFacet !is Facet.CategoryFacet) return@forEachIndexed
                // Ids are collected before any insertion, so a subcategory counts as new only
                // against the old facet's own subcategories.
                val oldSubCategoryIds = oldFacet.subCategories.map { it.id }
                val oldSubCategories = oldFacet.subCategories.toMutableList()
                newFacet.subCategories.forEachIndexed { index, newSubCat ->
                    if (!oldSubCategoryIds.contains(newSubCat.id)) {
                        oldSubCategories.safelyAdd(index, newSubCat)
                    }
                }
                oldFacets[oldFacetIndex] = oldFacet.copy(subCategories = oldSubCategories)
            }
        }
        return oldFacets
    }
}
