/*
 * Holds an outfit's products, defaulting to an empty list.
 */
package com.galvitor.data.models.listings.outfit

data class Outfit(
    val products: List<OutfitProduct> = emptyList()
)
