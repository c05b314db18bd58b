/*
 * Wraps a product response in a data field that has no default.
 */
package com.galvitor.data.api.responses

data class GetProductDetailsResponse(
    val data: ProductResponse
)
