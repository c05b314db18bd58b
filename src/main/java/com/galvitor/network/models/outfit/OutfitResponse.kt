/*
 * Nullable list of product responses that make up one outfit.
 */
package com.galvitor.network.models.outfit

data class OutfitResponse(
    val products: List<OutfitProductResponse>? = null
)
