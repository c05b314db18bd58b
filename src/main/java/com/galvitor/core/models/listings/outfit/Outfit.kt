/*
 * Groups outfit products as a list, which is empty by default.
 */
package com.galvitor.core.models.listings.outfit

data class Outfit(
    val products: List<OutfitProduct> = emptyList()
)
