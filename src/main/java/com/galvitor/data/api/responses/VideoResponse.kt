/*
 * Video url, alt text and two flags, all nullable with null defaults.
 */
package com.galvitor.data.api.responses

data class VideoResponse(
    val url: String? = null,
    val alt: String? = null,
    val is360: Boolean? = null,
    val hasModel: Boolean? = null
)
