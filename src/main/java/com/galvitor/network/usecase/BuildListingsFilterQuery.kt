/*
 * Builds a comma-joined filter string from the selected facet values of the current search result,
 * or returns null when there is no result or nothing is selected.
 */
package com.galvitor.network.usecase

import com.galvitor.state.containers.SearchStateObserver

class BuildListingsFilterQuery(
    private val searchStateObserver: SearchStateObserver
) {
    fun execute(excludeCategories: Boolean = false): String? {
        return searchStateObserver.resourceValue?.let { results ->
            val facets = if (excludeCategories) {
                // Category facets are dropped when asked, so only non-category selections reach
                // the query.
                results.facets.filter { it.isCategory.not() }
            } else {
                results.facets
            }
            // Each group's selected query params are joined, blank groups are dropped, then groups
            // are joined by commas; groups [a,b] and [c] give "a,b,c".
            return@let facets
                .mapNotNull { facetGroup ->
                    facetGroup.values
                        .filter { it.selected }
                        .joinToString(SEPARATOR) { it.queryParam }
                        .takeIf { it.isNotBlank() }
                }.reduceOrNull { acc, selectedFacets ->
                    "$acc,$selectedFacets"
                }
        }
    }

    companion object {

        private const val SEPARATOR = ","
    }
}
