/*
 * Carries the optional code naming a stock level status.
 */
package com.galvitor.network.models.product

data class StockLevelStatusResponse(
    val code: String? = null,
)
