/*
 * Action that sets listingState's error flag, leaving every other state field as it was.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState

data class SetProductsError(val error: Boolean) : ListingAction {

    override fun reduce(state: FashionState) = state.copy(
            listingState = state.listingState.copy(
                    error = error
            )
    )
}
