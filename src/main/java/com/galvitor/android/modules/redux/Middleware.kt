package com.galvitor.android.modules.redux

// Passes the action straight on to the next middleware.
fun loggerMiddleware(
    fashionState: FashionState,
    action: Action,
    dispatch: (Action) -> Unit,
    next: (FashionState, Action, (Action) -> Unit) -> Action,
): Action = next(fashionState, action, dispatch)
