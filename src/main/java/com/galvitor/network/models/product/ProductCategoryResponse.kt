/*
 * Holds a category's name and url, both optional.
 */
package com.galvitor.network.models.product

data class ProductCategoryResponse(
  val name: String? = null,
  val url: String? = null
)
