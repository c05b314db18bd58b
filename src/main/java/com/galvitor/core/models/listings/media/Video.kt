/*
 * Holds one video URL, alt text and is360 flag, defaulting blank or false.
 */
package com.galvitor.core.models.listings.media

data class Video(
    val url: String = "",
    val alt: String = "",
    val is360: Boolean = false
)
