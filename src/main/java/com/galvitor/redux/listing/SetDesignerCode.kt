/*
 * Sets the listing's designer code as given, so passing null clears the stored code.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class SetDesignerCode(
    val code: String?
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
        state.run { copy(listingState = listingState.copy(designerCode = code)) }
}
