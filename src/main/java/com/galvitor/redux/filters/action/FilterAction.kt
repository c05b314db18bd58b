/*
 * Defines the actions that filterReduce handles; FilterAction only groups them as nested data
 * classes.
 */
package com.galvitor.redux.filters.action

import com.galvitor.core.models.FacetGroup
import com.galvitor.redux.Action

class FilterAction {
    data class SetSelected(val code: String) : Action
    data class SetFacets(val facets: List<FacetGroup>) : Action
    data class SetFacetSelected(val facetGroupCode: String, val facetCode: String, val selected: Boolean) : Action
}
