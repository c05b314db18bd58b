/*
 * Converts a size response to a ProductSize, preferring the localised display name and defaulting
 * the code to empty.
 */
package com.galvitor.network.models.product

import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.models.listings.enums.toStockLevelStatus

fun ProductSizeResponse.toModel(): ProductSize = ProductSize(
    productSize = code.orEmpty(),
    sizePrintName = localisedDisplayName ?: displayName.orEmpty(),
    stockLevelStatus = stock.toStockLevelStatus()
)
