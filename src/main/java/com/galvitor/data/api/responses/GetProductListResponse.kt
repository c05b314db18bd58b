/*
 * Wraps the product list payload in an optional data field.
 */
package com.galvitor.data.api.responses

data class GetProductListResponse(
    val data: ProductDataResponse? = null
)
