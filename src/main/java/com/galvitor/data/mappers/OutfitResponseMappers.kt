/*
 * Maps an outfit response to an Outfit whose product list is empty when the response has none.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.OutfitResponse
import com.galvitor.data.models.listings.outfit.Outfit

fun OutfitResponse.toModel(): Outfit {
    return Outfit(
        products = products?.map { it.toModel() } ?: emptyList()
    )
}
