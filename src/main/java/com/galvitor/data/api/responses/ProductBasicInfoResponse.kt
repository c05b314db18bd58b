/*
 * Holds a product's identity, designer and buyable status as nullable strings, each null unless
 * supplied.
 */
package com.galvitor.data.api.responses

data class ProductBasicInfoResponse(
    val code: String? = null,
    val substituteOf: String? = null,
    val name: String? = null,
    val designerCode: String? = null,
    val designerName: String? = null,
    val designerUrl: String? = null,
    val buyableStatus: String? = null,
    val slug: String? = null
)
