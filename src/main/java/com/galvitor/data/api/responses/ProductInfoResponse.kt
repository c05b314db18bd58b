/*
 * Carries a product's variant options as a nullable list, null by default.
 */
package com.galvitor.data.api.responses

data class ProductInfoResponse(
    val variantOptions: List<VariantOptionResponse>? = null
)
