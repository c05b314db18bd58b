/*
 * Sets the listing loading flag as given; the error flag is independent, and this action leaves it
 * unchanged.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class SetProductsLoading(
    val loading: Boolean
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
            state.run { copy(listingState = listingState.copy(loading = loading)) }
}
