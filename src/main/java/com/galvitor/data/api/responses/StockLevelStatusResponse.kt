/*
 * Wraps a single status code, which is null when none is given.
 */
package com.galvitor.data.api.responses

data class StockLevelStatusResponse(
        val code:String? = null
)
