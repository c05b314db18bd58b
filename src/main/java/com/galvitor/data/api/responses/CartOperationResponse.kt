/*
 * Outcome of a cart call: result and reason strings plus the resulting cart, if any.
 */
package com.galvitor.data.api.responses

data class CartOperationResponse(
    val result: String?,
    val content: CartResponse?,
    val reason: String?
)
