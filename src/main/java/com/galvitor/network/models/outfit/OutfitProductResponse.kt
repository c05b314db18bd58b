/*
 * One product's code, name, designer and URL, each nullable and defaulting to null.
 */
package com.galvitor.network.models.outfit

data class OutfitProductResponse(
    val code: String? = null,
    val name: String? = null,
    val designerName: String? = null,
    val productUrl: String? = null
)
