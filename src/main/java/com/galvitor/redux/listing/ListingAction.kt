/*
 * Actions that produce a new FashionState from the current one through reduce.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState

interface ListingAction : Action {
    fun reduce(state: FashionState): FashionState
}
