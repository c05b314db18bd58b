package com.galvitor.data.models.listings.enums

/**
 *
 * Allows us to define the current status of the product in terms of its buyability
 *
 */
enum class BuyableStatus {
    /**
     * Buyability states, kept separate from the stock availability in StockLevelStatus.
     */
    BUYABLE, RESTRICTED, MY_STYLIST_ONLY, SOLD_OUT
}
