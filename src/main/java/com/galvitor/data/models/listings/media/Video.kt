package com.galvitor.data.models.listings.media

/**
 *
 * Product Media Object (2)
 *
 * Grouping all media related entities.
 *
 *
 * @param url     The video URL.
 * @param alt     Alternative text for the video.
 * @param is360   Whether the video is a 360 degree view.
 */
data class Video(
    val url: String = "",
    val alt: String = "",
    val is360: Boolean = false
)
