package com.galvitor.data.models.listings.media

/**
 *
 * Product Media Object (1)
 *
 * Grouping all media related entities.
 *
 *
 * @param urls     A collection of traversable product images.
 * @param altText     Alternative text for the images.
 */
data class Image(
    val urls: List<String> = emptyList(),
    val altText: String = ""
)
