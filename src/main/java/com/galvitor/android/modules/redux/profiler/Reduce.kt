/*
 * Reduces profiler actions: SetAppOpenTime and SetAppLoadedTime copy their time into
 * profilerState, and any other action returns the given state object unchanged.
 */
package com.galvitor.android.modules.redux.profiler

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState

fun profilerReduce(state: FashionState, action: Action) = when (action) {
    is SetAppOpenTime -> state.copy(profilerState = state.profilerState.copy(appOpenTime = action.time))
    is SetAppLoadedTime -> state.copy(profilerState = state.profilerState.copy(appLoadedTime = action.time))
    else -> state
}
