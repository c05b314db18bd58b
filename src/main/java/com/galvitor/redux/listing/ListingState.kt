/*
 * Holds the listing slice of the shared state as an immutable data class; each listing action
 * replaces fields through copy, and the defaults start at page 1 with nothing loaded.
 */
package com.galvitor.redux.listing

import com.galvitor.core.models.PrivateSaleListing
import com.galvitor.redux.Loadable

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
