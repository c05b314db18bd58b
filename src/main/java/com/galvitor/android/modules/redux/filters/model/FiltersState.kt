/*
 * Filter slice of FashionState, which starts with no selected code and no facet groups.
 */
package com.galvitor.android.modules.redux.filters.model

import com.galvitor.data.models.FacetGroup

data class FiltersState(
    val selected: String = "",
    val facets: List<FacetGroup> = listOf(),
)
