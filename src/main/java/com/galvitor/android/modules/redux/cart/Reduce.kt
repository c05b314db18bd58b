/*
 * Folds cart actions into the app state: SetCartRequest replaces the cart request, and every other
 * action returns the same state unchanged.
 */
package com.galvitor.android.modules.redux.cart

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState

fun cartReduce(state: FashionState, action: Action): FashionState {
    return when (action) {
        is SetCartRequest -> state.copy(cartState = state.cartState.copy(cartRequest = action.cartRequest))
        else -> state
    }
}
