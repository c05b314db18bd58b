/*
 * Action that sets listingState's productSort, either directly or from a URL's "sort" argument;
 * null clears the sort.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState
import com.galvitor.data.common.Url

data class SetProductSort(val sort: ProductSort?) : ListingAction {

    override fun reduce(state: FashionState) = state.copy(
            listingState = state.listingState.copy(
                    productSort = sort
            )
    )

    companion object {
        // Returns null when the input is null, has no sort argument, or matches no ProductSort
        // code; for example, a sort argument of "freshness" gives JUST_IN.
        fun getSortParameter(urlOrPath: String?): ProductSort? {
            val url = urlOrPath ?: return null
            val code = Url(url).getArg("sort") ?: return null
            return ProductSort.entries.find {
                it.code == code
            }
        }
    }

    /**
     * The cast selects the primary constructor over the String? overload, since a bare null would
     * match both.
     */
    constructor() : this(null as ProductSort?)

    constructor(urlOrPath: String?) : this(getSortParameter(urlOrPath))
}
