/*
 * Holds the products list, which itself may be null rather than empty.
 */
package com.galvitor.network.models.product

data class ProductDataResponse(
  val products: List<ProductResponse>? = null
)
