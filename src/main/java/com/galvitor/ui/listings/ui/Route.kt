/*
 * Defines the listing navigation routes as singleton objects keyed by name. The Selection name is
 * a pattern with a filter_id placeholder, and buildName fills it in.
 */
package com.galvitor.ui.listings.ui

sealed class Route(val name: String) {
    object Listings : Route("listings")
    object Filters : Route("filters")
    object Redirect : Route("redirect")
    object Selection : Route("selection/{$FILTER_ID_ARG}") {
        fun buildName(id: String) = "selection/$id"
    }
    object UnstockedDesignerLinks : Route("unstocked-designer")
    object NoSearchResults: Route("no-search-results")

    companion object {
        const val URL = "url"
        const val FILTER_ID_ARG = "filter_id"
        /**
         * A concrete name such as selection/42 does not equal the Selection pattern, so it returns
         * null.
         */
        fun findByName(target: String): Route? = Route::class.sealedSubclasses
            .map { it.objectInstance }
            .filterIsInstance<Route>()
            .firstOrNull { it.name == target }
    }
}
