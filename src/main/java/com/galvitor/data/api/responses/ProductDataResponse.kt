/*
 * Wraps a nullable list of products, where null differs from empty.
 */
package com.galvitor.data.api.responses

data class ProductDataResponse(
    val products: List<ProductResponse>? = null
)
