/*
 * Route strings for the filter screens. FilterSelection's pattern holds a facetId placeholder, and
 * buildRoute fills it with a real id.
 */
package com.galvitor.listings.feature.ui

sealed class FiltersRoute(val route: String) {
    object FacetSelection : FiltersRoute("facets")
    object FilterSelection : FiltersRoute("filters/{$FACET_ID_ARG}") {
        fun buildRoute(facetId: String) = "filters/$facetId"
    }

    companion object {
        const val FACET_ID_ARG = "facetId"
    }
}
