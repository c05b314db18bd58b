package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.Loadable
import com.galvitor.data.models.PrivateSaleListing

/**
 * [request] may be null to clear the current private sale listing request.
 */
data class SetPrivateSaleListingRequest(val request: Loadable<PrivateSaleListing>?) : ListingAction {

    /**
     * Replaces any earlier request outright; nothing from the previous Loadable is merged in.
     */
    override fun reduce(state: FashionState): FashionState = state.copy(
            listingState = state.listingState.copy(
                    privateSaleListingRequest = request
            )
    )
}
