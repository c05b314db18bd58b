/*
 * Holds a gallery product's code, names and optional image URL.
 */
package com.galvitor.core.models.listings

data class MatchesGalleryProduct(
        val code: String,
        val name: String,
        val designerName: String,
        val imageUrl: String?
)
