/*
 * Describes a linked related product by code, name, url and image, all nullable.
 */
package com.galvitor.data.api.responses

data class RelatedProductLinkResponse constructor(
    val code: String? = null,
    val name: String? = null,
    val url: String? = null,
    val image: ImageResponse? = null
)
