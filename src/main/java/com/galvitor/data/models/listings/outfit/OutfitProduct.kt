/*
 * One outfit item; every field defaults to an empty string.
 */
package com.galvitor.data.models.listings.outfit

data class OutfitProduct(
    val code: String = "",
    val name: String = "",
    val designerName: String = "",
    val productUrl: String = ""
)
