/*
 * Builds a new FashionState for filter actions by copying the old one rather than mutating it.
 * SetSelected and SetFacets each replace one field of filtersState. SetFacetSelected finds a facet
 * group by code, uses getFacetPositions to find the matching facets, sets their selected flag in a
 * copied list, and puts the copied group into a copied group list. Any other action returns the
 * state unchanged.
 */
package com.galvitor.redux.filters

import com.galvitor.core.models.Facet
import com.galvitor.core.models.FacetGroup
import com.galvitor.redux.Action
import com.galvitor.redux.FashionState
import com.galvitor.redux.filters.action.FilterAction

fun filterReduce(state: FashionState, action: Action): FashionState = when (action) {
    is FilterAction.SetSelected -> {
        state.copy(
            filtersState = state.filtersState.copy(
                selected = action.code
            )
        )
    }
    is FilterAction.SetFacets -> {
        state.copy(
            filtersState = state.filtersState.copy(
                facets = action.facets
            )
        )
    }
    is FilterAction.SetFacetSelected -> {
        // indexOfFirst yields -1 when no group has the code, so an unknown group leaves the state
        // as it was.
        val indexOfGroup = state.filtersState.facets.indexOfFirst { group: FacetGroup -> group.code == action.facetGroupCode }
        if (indexOfGroup > -1) {
            // Every facet that shares the code is changed; for example, codes [a, b, a] with
            // facetCode a give positions 0 and 2.
            val indexOfFacets = getFacetPositions(state, indexOfGroup, action.facetCode)
            val mutableOldFacetsList = state.filtersState.facets[indexOfGroup].values.toMutableList()

            // In the catLevel1 group every facet is deselected before the new selection is applied
            if (state.filtersState.facets[indexOfGroup].code == "catLevel1") {
                mutableOldFacetsList.forEachIndexed { index, _ ->
                    mutableOldFacetsList[index] = mutableOldFacetsList[index].copy(
                        selected = false
                    )
                }
            }

            // When no facet matches, nothing is set here, so a catLevel1 group ends up with every
            // facet deselected.
            indexOfFacets.forEach { index ->
                mutableOldFacetsList[index] = mutableOldFacetsList[index].copy(
                    selected = action.selected
                )
            }

            val newCatLevel = state.filtersState.facets[indexOfGroup].copy(
               values = mutableOldFacetsList
            )

            val oldFacetGroupsList = state.filtersState.facets.toMutableList()
            oldFacetGroupsList[indexOfGroup] = newCatLevel

            state.copy(
                filtersState = state.filtersState.copy(
                    facets = oldFacetGroupsList
                )
            )
        } else state
    }
    else -> state
}

/**
 * Returns, in order, each index whose facet code equals code, or an empty list when none match.
 */
private fun getFacetPositions(state: FashionState, groupPosition: Int, code: String): List<Int> = mutableListOf<Int>().apply {
    state.filtersState.facets[groupPosition].values.forEachIndexed { index, facet ->
        if (facet.code == code)
            this.add(index)
    }
}
