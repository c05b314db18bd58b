/*
 * Passes the new search query string unchanged to the search query state modifier.
 */
package com.galvitor.search.domain.usecase

import com.galvitor.state.containers.SearchQueryStateModifier

class UpdateSearchQuery(
    private val stateModifier: SearchQueryStateModifier
) {

    fun execute(searchQuery: String) {
        stateModifier.update(searchQuery)
    }
}
