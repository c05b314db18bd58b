/*
 * Converts stock-status strings into four stock levels; unrecognised values are logged, then
 * treated as IN_STOCK.
 */
package com.galvitor.core.models.listings.enums

import timber.log.Timber

enum class StockLevelStatus {
  IN_STOCK, LOW_STOCK, OUT_OF_STOCK, COMING_SOON
}

fun String?.toStockLevelStatus(): StockLevelStatus {
    return when (this) {
        "inStock" -> StockLevelStatus.IN_STOCK
        "lowStock" -> StockLevelStatus.LOW_STOCK
        "outOfStock" -> StockLevelStatus.OUT_OF_STOCK
        "comingSoon" -> StockLevelStatus.COMING_SOON
        else -> {
            // Matching is exact and case-sensitive, so null or "InStock" also reaches this branch.
            Timber.tag("IMPORTANT").e("Unhandled stock level status: $this")
            StockLevelStatus.IN_STOCK
        }
    }
}
