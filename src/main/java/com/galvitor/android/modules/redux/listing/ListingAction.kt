/*
 * Marks listing actions that carry their own reducer from one store state to the next.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState

interface ListingAction : Action {
    fun reduce(state: FashionState) : FashionState
}
