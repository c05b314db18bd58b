/*
 * Holds a listing's media as optional lists of image and video responses.
 */
package com.galvitor.network.models.media

data class GalleryResponse(val images: List<ImageResponse>? = null, val videos: List<VideoResponse>? = null)
