/*
 * Describes an image by a template, a list of sequence strings and alt text.
 */
package com.galvitor.data.api.responses

data class ImageResponse(
    val template: String? = null,
    val sequence: List<String>? = null,
    val alt: String? = null,
)
