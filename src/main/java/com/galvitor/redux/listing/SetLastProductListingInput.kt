/*
 * Builds the last product listing input from the url and the state as it was before this action,
 * or clears it to null when the url is null.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class SetLastProductListingInput(
    val url: String?
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
        url
            ?.let { state.run { copy(listingState = listingState.copy(lastProductListingInput = LastProductListingInput.withUrl(state, it))) } }
            ?: state.run { copy(listingState = listingState.copy(lastProductListingInput = null)) }
}
