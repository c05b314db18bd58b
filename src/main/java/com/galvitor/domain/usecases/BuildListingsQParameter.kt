/*
 * Builds a comma-separated query value from the listings currently held in state. It combines
 * selected category facets, walked down through selected sub-categories, with selected filter
 * values. It returns null when no listings are loaded or when no non-empty parts remain.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.data.models.listings.Facet
import com.galvitor.data.models.listings.Filter
import com.galvitor.data.models.listings.ListingsContainer

class BuildListingsQParameter(
    private val listingsContainerStateObserver: ListingsContainerStateObserver
) {
    fun execute(excludeCategories: Boolean = false): String? {
        val containerValue = listingsContainerStateObserver.resourceValue ?: return null

        // Category queries come before filter queries; passing excludeCategories as true drops the
        // category part.
        val params = when {
            !excludeCategories ->
                getCategoryQueryStringList(containerValue) + getFilterQueryStringList(containerValue)
            else -> getFilterQueryStringList(containerValue)
        }

        val paramsFiltered = params.filter { it.isNotEmpty() }

        // Example: category queries ["a"] and filter queries ["", "b"] give "a,b". If every part
        // is empty, the result is null rather than an empty string.
        return if (paramsFiltered.isNotEmpty()) paramsFiltered.joinToString(SEPARATOR) else null
    }

    private fun getCategoryQueryStringList(listingsContainer: ListingsContainer): List<String> {
        val categoryFacets = listingsContainer.facets.mapNotNull { it as? Facet.CategoryFacet }
        return categoryFacets.flatMap { categoryFacet -> getQueryParameters(categoryFacet) }
    }

    private fun getFilterQueryStringList(listingsContainer: ListingsContainer): List<String> {
        val filterFacets = listingsContainer.facets.mapNotNull { it as? Facet.FilterFacet }

        return filterFacets.flatMap { filterFacet ->
            filterFacet.values.filter { it.isSelected }.map { it.query }
        }
    }

    /**
     * Recursion stops at an unselected category, so a selected sub-category under an unselected
     * parent adds nothing. A selected parent with a selected child yields the parent's query, then
     * the child's.
     */
    private fun getQueryParameters(categoryFacet: Facet.CategoryFacet): List<String> {
        return when {
            categoryFacet.isSelected -> {
                listOf(categoryFacet.query) + categoryFacet.subCategories.flatMap { subCategory ->
                    getQueryParameters(subCategory)
                }
            }
            else -> emptyList()
        }
    }

    companion object {
        private const val SEPARATOR = ","
    }
}
