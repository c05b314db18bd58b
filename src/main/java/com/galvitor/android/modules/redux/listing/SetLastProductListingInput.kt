/*
 * Action that sets or clears listingState's lastProductListingInput. A null url clears it;
 * otherwise LastProductListingInput.withUrl builds the value from the current state and the url.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState

data class SetLastProductListingInput(val url: String?) : ListingAction {
    override fun reduce(state: FashionState): FashionState {
        return if (url == null) {
            state.copy(
                    listingState = state.listingState.copy(
                            lastProductListingInput = null
                    )
            )
        } else {
            // withUrl receives the state from before this update, so it sees listingState as it
            // was before this action.
            state.copy(
                    listingState = state.listingState.copy(
                            lastProductListingInput = LastProductListingInput.withUrl(state, url)
                    )
            )
        }
    }
}
