/*
 * Wraps one product under data, declared non-null unlike the list response's optional data.
 */
package com.galvitor.network.models.product

data class GetProductDetailsResponse(
  val data: ProductResponse
)
