/*
 * Logs the state and the incoming action, passes both on with dispatch through next, then logs and
 * returns next's result.
 */
package com.galvitor.redux

import timber.log.Timber

fun loggerMiddleware(
    fashionState: FashionState,
    action: Action,
    dispatch: (Action) -> Unit,
    next: (FashionState, Action, (Action) -> Unit) -> Action,
): Action {
    Timber.d("State before: $fashionState")
    Timber.d("Action in: $action")

    // The returned action may differ from the incoming one, so both are logged.
    val out = next(fashionState, action, dispatch)

    Timber.d("Action out: $out")
    return out
}
