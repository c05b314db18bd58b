package com.galvitor.data.mappers

import com.galvitor.data.api.responses.VideoResponse
import com.galvitor.data.models.listings.media.Video

/**
 * Only "https:" is prepended, so the url must begin with "//". A missing url stays "", never a
 * bare "https:".
 */
fun VideoResponse.toModel(): Video =
    Video(
        url = url?.let { "https:${this.url}" } ?: "",
        alt = alt ?: "",
        is360 = is360 ?: false
    )
