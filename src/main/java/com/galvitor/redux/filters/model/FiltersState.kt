/*
 * Immutable filter state pairing one selected string with a list of facet groups.
 */
package com.galvitor.redux.filters.model

import com.galvitor.core.models.FacetGroup

data class FiltersState(
    val selected: String = "",
    val facets: List<FacetGroup> = emptyList()
)
