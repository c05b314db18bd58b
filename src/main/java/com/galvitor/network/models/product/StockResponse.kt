/*
 * Holds an optional stock count and its optional status object.
 */
package com.galvitor.network.models.product

data class StockResponse(
    val stockLevel: Int? = null,
    val stockLevelStatus: StockLevelStatusResponse? = null,
)
