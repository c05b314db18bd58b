/*
 * Records the result count in the listing state, replacing the previous value; copy carries over
 * every other listing field.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class SetNumberOfProductResults(
    val numberOfResults: Int
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
        state.run { copy(listingState = listingState.copy(numberOfResults = numberOfResults)) }
}
