/*
 * Routes each listing action to its own reduce method; every other action returns the state
 * unchanged.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState

fun listingReduce(state: FashionState, action: Action): FashionState =
    when (action) {
        is ListingAction -> action.reduce(state)
        else -> state
    }
