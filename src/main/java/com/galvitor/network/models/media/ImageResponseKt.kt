/*
 * Builds https image URLs by putting the width and a sequence value into the template, either for
 * every sequence entry or only for the first.
 */
package com.galvitor.network.models.media

import com.galvitor.core.models.listings.media.Image

fun ImageResponse.toModel(imageWidth: Int): Image {
    return Image(
        imageUrls = buildAllImageUrls(imageWidth),
        alt = alt ?: ""
    )
}

fun ImageResponse.buildFirstImageUrl(width: Int): String {
    val base = template ?: return ""
    val first = sequence?.firstOrNull() ?: "1" // Fall back to index "1" when no image index is given
    return buildImageUrl(base, width, first)
}

/**
 * A missing template or sequence yields an empty list, so the Image has no URLs.
 */
private fun ImageResponse.buildAllImageUrls(imageWidth: Int): List<String> {
    val base = template ?: return listOf<String>()
    val seq = sequence ?: return listOf<String>()
    return seq.map { buildImageUrl(base, imageWidth, it) }
}

private fun buildImageUrl(base: String, width: Int, sequence: String): String
        = "https:" + base.replace("{WIDTH}", width.toString())
                         .replace("{SEQUENCE}", sequence)
