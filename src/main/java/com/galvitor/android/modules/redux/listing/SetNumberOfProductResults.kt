/*
 * Action that records the product result count in listingState, copying state and changing only
 * numberOfResults.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState

data class SetNumberOfProductResults (val numberOfResults: Int) : ListingAction {

    override fun reduce(state: FashionState) = state.copy(
            listingState = state.listingState.copy(
                    numberOfResults = numberOfResults
            )
    )
}
