/*
 * Holds a product's variant options, which may be absent.
 */
package com.galvitor.network.models.product

data class ProductInfoResponse(
  val variantOptions: List<VariantOptionResponse>? = null
)
