/*
 * Turns each variant option of a product info response into a ProductSize, keeping their order.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.ProductInfoResponse
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.listings.enums.toStockLevelStatus

/**
 * Null options give an empty list, and a missing stock level becomes 0.
 */
fun ProductInfoResponse.toProductSizes() = variantOptions?.map { response ->
    ProductSize(
        response.code.orEmpty(),
        response.sizeData?.value.orEmpty(),
        response.stock?.stockLevel ?: 0,
        response.stock?.stockLevelStatus?.code.toStockLevelStatus()
    )
}.orEmpty()
