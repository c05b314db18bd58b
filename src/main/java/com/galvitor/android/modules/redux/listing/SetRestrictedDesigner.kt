/*
 * Action that sets listingState's restrictedDesigner flag from restricted, copying state and
 * changing nothing else.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState

data class SetRestrictedDesigner (val restricted: Boolean) : ListingAction {

    override fun reduce(state: FashionState) = state.copy(
            listingState = state.listingState.copy(
                    restrictedDesigner = restricted
            )
    )
}
