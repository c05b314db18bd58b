@file:JvmName("StockLevelStatusKt")

package com.galvitor.data.models.listings.enums

import com.galvitor.data.utilities.logging.MLog

/**
 * Extension function for helping mapping API string to domain value.
 * Unknown values are logged and treated as in stock.
 */
fun String?.toStockLevelStatus(): StockLevelStatus {
    // Matching is exact and case-sensitive; null reaches else and is logged as "null".
    return when(this) {
        "inStock" -> StockLevelStatus.IN_STOCK
        "comingSoon" -> StockLevelStatus.COMING_SOON
        "outOfStock" -> StockLevelStatus.OUT_OF_STOCK
        "lowStock" -> StockLevelStatus.LOW_STOCK
        else -> {
            MLog.wtf("Unhandled stock level status: $this")
            // Unrecognised input never throws; it is read as IN_STOCK.
            StockLevelStatus.IN_STOCK
        }
    }
}
