/*
 * Holds one related product link as it arrives from the network; every field is nullable and
 * defaults to null.
 */
package com.galvitor.network.models.product

import com.galvitor.network.models.media.ImageResponse

data class RelatedProductLinkResponse(
    val code: String? = null,
    val name: String? = null,
    val url: String? = null,
    val image: ImageResponse? = null
)
