package com.galvitor.data.models.listings.enums

/**
 *
 * Allows us to define the availability of the product in terms of stock
 *
 */
enum class StockLevelStatus {
    /**
     * Stock availability values; API strings map here through toStockLevelStatus.
     */
    IN_STOCK, LOW_STOCK, OUT_OF_STOCK, COMING_SOON
}
