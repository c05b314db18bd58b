/*
 * Concatenates ":groupCode:valueCode" for every selected value of every facet group in the store's
 * current filter state, in group and value order, and yields an empty string when nothing is
 * selected.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.FacetGroup

class GetFacetUrlParameter(private val store: FashionStore) {

  fun execute() =
    store.currentState.filtersState.facets.fold(
      StringBuilder()
    ) { stringBuilder: StringBuilder, group: FacetGroup ->
      group.values
        .filter { it.selected }
        .forEach { stringBuilder.append(":${group.code}:${it.code}") }
      stringBuilder
    }.toString()
}
