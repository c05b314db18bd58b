/*
 * Turns filter actions into a new FashionState without changing the old one. Each handled action
 * copies the state and its filtersState with one field replaced, and any other action returns the
 * state unchanged. For SetFacetSelected, the group is found by code and getFacetPositions collects
 * the matching value positions. The value list, the group and the group list are then rebuilt as
 * fresh copies.
 */
package com.galvitor.android.modules.redux.filters

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.filters.action.FilterAction

fun filterReduce(
    state: FashionState,
    action: Action,
): FashionState {
    return when (action) {
        is FilterAction.SetSelected -> {
            state.copy(
                filtersState = state.filtersState.copy(
                    selected = action.code,
                ),
            )
        }
        is FilterAction.SetFacets -> {
            state.copy(
                filtersState = state.filtersState.copy(
                    facets = action.facets,
                ),
            )
        }
        is FilterAction.SetFacetSelected -> {
            // indexOfFirst gives -1 when no group has this code, and then the else branch returns
            // the state untouched.
            val groupIndex = state.filtersState.facets.indexOfFirst { it.code == action.facetGroupCode }
            if (groupIndex > -1) {
                val indices = getFacetPositions(state, groupIndex, action.facetCode)
                val oldValues = state.filtersState.facets[groupIndex].values
                val newValues = oldValues.toMutableList().apply {
                    // "catLevel1" allows a single selection: clear all before applying the new one
                    with (state.filtersState.facets[groupIndex]) {
                        if (code == "catLevel1") forEachIndexed { index, facet ->
                            this@apply[index] = facet.copy(selected = false)
                        }
                    }
                    // Every matching position is set, so duplicate codes in one group all change
                    // together; with no match, indices is empty and the list keeps only the
                    // catLevel1 clearing, if any.
                    for (index in indices) {
                        this[index] = oldValues[index].copy(
                            selected = action.selected,
                        )
                    }
                }
                val oldGroup = state.filtersState.facets[groupIndex]
                val newGroup = oldGroup.copy(
                    values = newValues,
                )
                val oldFacetList = state.filtersState.facets
                // The outer list is copied as well, so the previous state's facet list stays as it
                // was.
                val newFacetList = oldFacetList.toMutableList().apply { this[groupIndex] = newGroup }
                state.copy(
                    filtersState = state.filtersState.copy(
                        facets = newFacetList,
                    ),
                )
            } else state
        }
        else -> state
    }
}

/**
 * Scans the group's values in order and keeps each index whose code equals code; for example,
 * codes [a, b, a] with code a give [0, 2].
 */
private fun getFacetPositions(
    state: FashionState,
    groupPosition: Int,
    code: String,
): List<Int> = mutableListOf<Int>().apply {
    state.filtersState.facets[groupPosition].values.forEachIndexed { index, facet ->
        if (facet.code == code) {
            add(index)
        }
    }
}
