/*
 * Maps the response to Video, prefixing url with "https:" and turning missing fields into an empty
 * string or false.
 */
package com.galvitor.network.models.media

import com.galvitor.core.models.listings.media.Video

fun VideoResponse.toModel(): Video {
    return Video(
        videoUrl = if (url != null) "https:$url" else "",
        thumbnailUrl = alt ?: "",
        is360 = is360 ?: false
    )
}
