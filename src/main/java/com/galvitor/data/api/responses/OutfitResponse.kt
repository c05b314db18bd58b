/*
 * Wraps an optional list of OutfitProductResponse entries for one outfit.
 */
package com.galvitor.data.api.responses

data class OutfitResponse(
    val products: List<OutfitProductResponse>? = null
)
