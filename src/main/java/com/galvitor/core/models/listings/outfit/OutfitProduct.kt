/*
 * Describes one outfit item by code, name, designer and product URL, defaulting empty.
 */
package com.galvitor.core.models.listings.outfit

data class OutfitProduct(
    val code: String = "",
    val name: String = "",
    val designerName: String = "",
    val productUrl: String = ""
)
