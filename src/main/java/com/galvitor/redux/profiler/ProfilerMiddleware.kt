/*
 * On Init it dispatches SetAppOpenTime with the current epoch milliseconds from Calendar.
 */
package com.galvitor.redux.profiler

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState
import com.galvitor.redux.Init
import java.util.Calendar

object ProfilerMiddleware {
    fun profilerMiddleware(
        fashionState: FashionState,
        action: Action,
        dispatch: (Action) -> Unit,
        next: (FashionState, Action, (Action) -> Unit) -> Action
    ): Action {
        if (action is Init) {
            dispatch(SetAppOpenTime(Calendar.getInstance().timeInMillis))
        }

        // Every action, Init included, is passed on to next, and its result is returned.
        return next(fashionState, action, dispatch)
    }
}
