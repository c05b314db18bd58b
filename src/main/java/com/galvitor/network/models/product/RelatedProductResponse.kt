/*
 * Wraps the optional list of alternative colour links for a product.
 */
package com.galvitor.network.models.product

data class RelatedProductResponse(
    val alternativeColours: List<RelatedProductLinkResponse>? = null
)
