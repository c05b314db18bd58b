/*
 * Applies an action to state only when it is a ListingAction; any other action returns the state
 * unchanged.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState

fun listingReduce(state: FashionState, action: Action): FashionState = (action as? ListingAction)?.reduce(state) ?: state
