/*
 * Pairs a numeric stock level with its nested status object; both are optional.
 */
package com.galvitor.data.api.responses

data class StockResponse(
        val stockLevel:Int? = null,
        val stockLevelStatus:StockLevelStatusResponse? = null
)
