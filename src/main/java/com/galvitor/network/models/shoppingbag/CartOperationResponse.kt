/*
 * Envelope for a cart operation: a status string, the resulting cart and a failure reason.
 */
package com.galvitor.network.models.shoppingbag

data class CartOperationResponse(
    val result: String?,
    val content: CartResponse?,
    val reason: String?
)
