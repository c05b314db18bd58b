/*
 * Passes a new listings query straight to the query state, which GetListings reads when building
 * its search.
 */
package com.galvitor.listings.domain.usecase

import com.fenlera.listings.models.ListingsQuery
import com.galvitor.state.containers.ListingsQueryStateModifier

class UpdateListingsQuery(private val listingsQueryStateModifier: ListingsQueryStateModifier) {

    fun execute(query: ListingsQuery) {
        listingsQueryStateModifier.update(query)
    }
}
