/*
 * Describes one outfit product by code, name, designer and URL, each optional.
 */
package com.galvitor.data.api.responses

data class OutfitProductResponse(
    val code: String? = null,
    val name: String? = null,
    val designerName: String? = null,
    val productUrl: String? = null
)
