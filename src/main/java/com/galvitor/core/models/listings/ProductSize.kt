/*
 * Holds one product size with its stock count and stock status. A default size has zero stock yet
 * counts as in stock.
 */
package com.galvitor.core.models.listings

import com.galvitor.core.models.listings.enums.StockLevelStatus

data class ProductSize(
    val code: String = "",
    val displayName: String = "",
    val stockLevel: Int = 0,
    val stockLevelStatus: StockLevelStatus = StockLevelStatus.IN_STOCK
) {
    /**
     * Reads only the status and ignores stockLevel, so LOW_STOCK also counts as having stock.
     */
    fun hasStock(): Boolean = stockLevelStatus == StockLevelStatus.IN_STOCK || stockLevelStatus == StockLevelStatus.LOW_STOCK
}
