/*
 * Holds one gallery product's code, name, designer name and an image URL that may be null.
 */
package com.galvitor.data.models.listings

data class MatchesGalleryProduct(
    val code: String,
    val name: String,
    val designerName: String,
    val imageUrl: String?
)
