/*
 * Builds one string from every selected facet in the store, appending ":groupCode:facetCode" per
 * value; for example, group designer with selected value a gives ":designer:a", and nothing
 * selected gives an empty string.
 */
package com.galvitor.filters.domain.usecase

import com.galvitor.redux.FashionStore

class GetFacetUrlParameter(private val store: FashionStore) {

    fun execute(): String {
        val sb = StringBuilder()
        store.currentState.filtersState.facets
            .forEach { facetGroup ->
                facetGroup
                    .values.filter { facet -> facet.selected }
                    .forEach { facet -> sb.append(":${facetGroup.code}:${facet.code}") }
            }
        return sb.toString()
    }

}
