/*
 * Holds the actions filterReduce handles: replacing the selected code, replacing all facet groups,
 * and setting one facet value's selected flag, with the group and value given by their codes.
 */
package com.galvitor.android.modules.redux.filters.action

import com.galvitor.android.modules.redux.Action
import com.galvitor.data.models.FacetGroup

class FilterAction {

    data class SetSelected(
        val code: String,
    ) : Action

    data class SetFacets(
        val facets: List<FacetGroup>,
    ) : Action

    data class SetFacetSelected(
        val facetGroupCode: String,
        val facetCode: String,
        val selected: Boolean,
    ) : Action
}
