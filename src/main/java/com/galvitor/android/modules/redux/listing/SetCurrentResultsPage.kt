/*
 * Action whose reducer copies state, replacing only listingState's currentResultsPage with the
 * given page and keeping every other field.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState

data class SetCurrentResultsPage (val page: Int) : ListingAction {

    override fun reduce(state: FashionState) = state.copy(
            listingState = state.listingState.copy(
                    currentResultsPage = page
            )
    )
}
