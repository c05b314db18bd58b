/*
 * Builds image URLs by filling the width and sequence placeholders of the response template and
 * putting "https:" in front. toModel makes one URL per sequence entry, while buildFirstImageUrl
 * makes just one.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.ImageResponse
import com.galvitor.data.models.listings.media.Image

fun ImageResponse.toModel(imageWidth: Int): Image {
    return Image(
        urls = buildAllImageUrls(imageWidth),
        altText = alt ?: ""
    )
}

/**
 * Uses sequence "1" when the sequence list is null or empty, and returns an empty string when
 * there is no template.
 */
fun ImageResponse.buildFirstImageUrl(width: Int): String {
    return template?.run {
        buildImageUrl(
            width = width,
            template = this,
            sequence = sequence?.firstOrNull() ?: "1"
        )
    }.orEmpty()
}

/**
 * A null template or null sequence list gives an empty list.
 */
private fun ImageResponse.buildAllImageUrls(imageWidth: Int): List<String> {
    return template?.run {
        sequence?.map { sequence ->
            buildImageUrl(imageWidth, this, sequence)
        }
    }.orEmpty()
}

/**
 * For width 400 and sequence "2", every {WIDTH} becomes "400" and every {SEQUENCE} becomes "2",
 * and the template is joined directly after "https:".
 */
private fun buildImageUrl(width: Int, template: String, sequence: String): String {
    return "https:" + template.replace("{WIDTH}", width.toString()).replace(
            "{SEQUENCE}",
            sequence
        )
}
