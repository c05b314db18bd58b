/*
 * Stores the given page as the listing's current results page, with no check on the number's
 * range.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class SetCurrentResultsPage(
    val page: Int
) : ListingAction {
    override fun reduce(state: FashionState): FashionState =
        state.run { copy(listingState = listingState.copy(currentResultsPage = page)) }
}
