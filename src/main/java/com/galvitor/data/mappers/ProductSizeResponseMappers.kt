/*
 * Maps one size response to a ProductSize, preferring the localised display name and deriving
 * stock status from the stock field.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.ProductSizeResponse
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.listings.enums.toStockLevelStatus

fun ProductSizeResponse.toModel() = ProductSize(
        code.orEmpty(),
        localisedDisplayName ?: displayName.orEmpty(),
        stockLevelStatus = stock.toStockLevelStatus()
)
