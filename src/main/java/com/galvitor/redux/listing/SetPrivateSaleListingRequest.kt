/*
 * Replaces the private sale listing request in the listing state with the given Loadable, and null
 * removes it; no other listing field changes.
 */
package com.galvitor.redux.listing

import com.galvitor.core.models.PrivateSaleListing
import com.galvitor.redux.FashionState
import com.galvitor.redux.Loadable

data class SetPrivateSaleListingRequest(
    val request: Loadable<PrivateSaleListing>?
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
        state.run { copy(listingState = listingState.copy(privateSaleListingRequest = request)) }
}
