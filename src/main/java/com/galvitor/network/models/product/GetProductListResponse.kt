/*
 * Wraps an optional product list payload under data; absent data stays null.
 */
package com.galvitor.network.models.product

data class GetProductListResponse(
  val data: ProductDataResponse? = null
)
