/*
 * Cart reducer; only SetCartRequest changes state, and every other action returns it unchanged.
 */
package com.galvitor.redux.cart

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState

fun cartReduce(
    state: FashionState,
    action: Action
) = when {
    // The positional copy argument sets cartRequest, CartState's sole field.
    action is SetCartRequest -> state.copy(
        cartState = state.cartState.copy(action.cartRequest)
    )
    else -> state
}
