/*
 * Turns a product's variant options into ProductSize entries, one per option, kept in order.
 */
@file:JvmName("ProductInfoResponseKt")

package com.galvitor.network.models.product

import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.models.listings.enums.toStockLevelStatus

fun ProductInfoResponse.toProductSizes(): List<ProductSize> {
  // Null options give an empty list; a missing code or size becomes an empty string and stock
  // level 0, while a null status code still goes to toStockLevelStatus.
  return variantOptions?.map { variantOption ->
    ProductSize(
      code = variantOption.code ?: "",
      size = variantOption.sizeData?.value ?: "",
      stockLevel = variantOption.stock?.stockLevel ?: 0,
      stockStatus =  variantOption.stock?.stockLevelStatus?.code.toStockLevelStatus()
    )
  } ?: emptyList()
}
