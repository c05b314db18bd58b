/*
 * Groups optional image and video lists from one gallery response.
 */
package com.galvitor.data.api.responses

data class GalleryResponse(
    val images: List<ImageResponse>? = null,
    val videos: List<VideoResponse>? = null
)
