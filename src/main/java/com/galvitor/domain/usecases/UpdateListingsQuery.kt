/*
 * Publishes a new listings query by passing it unchanged to the listings-query state modifier,
 * without fetching listings.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.ListingsQueryStateModifier
import com.galvitor.data.models.listings.ListingsQuery

class UpdateListingsQuery(private val listingsQueryStateModifier: ListingsQueryStateModifier) {

  fun execute(query: ListingsQuery) {
    listingsQueryStateModifier.update(query)
  }

}
