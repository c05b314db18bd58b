/*
 * Stamps the app open time: on an Init action it dispatches SetAppOpenTime with the current epoch
 * milliseconds, then passes every action on to next and returns its result.
 */
package com.galvitor.android.modules.redux.profiler

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.Init
import java.util.Calendar

object ProfilerMiddleware {
    fun profilerMiddleware(
        fashionState: FashionState,
        action: Action,
        dispatch: (Action) -> Unit,
        next: (FashionState, Action, (Action) -> Unit) -> Action
    ): Action {
        if (action is Init) {
            // The open-time action is dispatched before Init itself is forwarded to next.
            dispatch(SetAppOpenTime(Calendar.getInstance().timeInMillis))
        }

        return next(fashionState, action, dispatch)
    }
}
