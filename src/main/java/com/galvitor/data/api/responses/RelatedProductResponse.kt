/*
 * Lists alternative colour links for a product, or null when the payload omits them.
 */
package com.galvitor.data.api.responses

data class RelatedProductResponse constructor(
    val alternativeColours: List<RelatedProductLinkResponse>? = null
)
