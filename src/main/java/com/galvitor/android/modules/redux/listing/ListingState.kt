/*
 * Holds the listing slice of the store state. It keeps loading and error flags, the result count,
 * the results page (starting at 1), the private sale request, and the last listing's input, sort
 * and designer.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.Loadable
import com.galvitor.data.models.PrivateSaleListing

data class ListingState(
        val loading: Boolean = false,
        val error: Boolean = false,
        val numberOfResults: Int = 0,
        val privateSaleListingRequest: Loadable<PrivateSaleListing>? = null,
        val designerCode: String? = null,
        val productSort: ProductSort? = null,
        val lastProductListingInput: LastProductListingInput? = null,
        val currentResultsPage: Int = 1,
        val restrictedDesigner: Boolean = false
)
