/*
 * Reducer for the profiler timestamps. SetAppOpenTime and SetAppLoadedTime each overwrite one
 * field of profilerState through nested copies. Any other action returns the incoming state object
 * unchanged.
 */
package com.galvitor.redux.profiler

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState

fun profilerReduce(state: FashionState, action: Action): FashionState = when (action) {
    is SetAppOpenTime ->
        state.copy(
            profilerState = state.profilerState.copy(
                appOpenTime = action.time
            )
        )
    is SetAppLoadedTime ->
        state.copy(
            profilerState = state.profilerState.copy(
                appLoadedTime = action.time
            )
        )
    else -> state
}
