/*
 * Sets the restrictedDesigner flag in the listing state to the given value and keeps every other
 * listing field.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class SetRestrictedDesigner(
    val restricted: Boolean
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
        state.run { copy(listingState = listingState.copy(restrictedDesigner = restricted)) }
}
