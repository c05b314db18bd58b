/*
 * Action that stores a designer code in listingState; passing null clears it, and other fields
 * stay unchanged.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState

data class SetDesignerCode(val code: String?) : ListingAction {
    override fun reduce(state: FashionState): FashionState = state.copy(
            listingState = state.listingState.copy(designerCode = code)
    )
}
