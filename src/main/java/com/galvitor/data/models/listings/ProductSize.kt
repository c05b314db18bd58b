package com.galvitor.data.models.listings

import com.galvitor.data.models.listings.enums.StockLevelStatus

/**
 * hasStock reads only stockLevelStatus, so the default IN_STOCK counts as stock even when
 * stockLevel is 0.
 */
data class ProductSize(
    val code: String = "",
    val displayName: String = "",
    val stockLevel: Int = 0,
    val stockLevelStatus: StockLevelStatus = StockLevelStatus.IN_STOCK
) {
    /**
     * Whether this size is in stock or low on stock.
     */
    fun hasStock(): Boolean =
        stockLevelStatus == StockLevelStatus.IN_STOCK || stockLevelStatus == StockLevelStatus.LOW_STOCK
}
