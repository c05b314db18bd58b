/*
 * Action that sets listingState's loading flag; the reducer copies state and changes nothing else.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState

data class SetProductsLoading(val loading: Boolean) : ListingAction {
    override fun reduce(state: FashionState) = state.copy(
            listingState = state.listingState.copy(
                    loading = loading
            )
    )
}
