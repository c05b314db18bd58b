/*
 * Sets the listing error flag to the given value and leaves the loading flag as it was.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class SetProductsError(
    val error: Boolean
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
        state.run { copy(listingState = listingState.copy(error = error)) }
}
