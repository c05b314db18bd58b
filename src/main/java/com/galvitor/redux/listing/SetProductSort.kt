/*
 * Sets the listing's sort option as given; null clears it and leaves the other listing fields
 * untouched.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class SetProductSort(
    val sort: ProductSort?
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
        state.run { copy(listingState = listingState.copy(productSort = sort)) }
}
