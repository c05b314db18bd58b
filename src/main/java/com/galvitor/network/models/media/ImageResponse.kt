/*
 * Holds an image URL template, its sequence values and alt text, all nullable.
 */
package com.galvitor.network.models.media

data class ImageResponse(val template: String? = null, val sequence: List<String>? = null, val alt: String? = null)
