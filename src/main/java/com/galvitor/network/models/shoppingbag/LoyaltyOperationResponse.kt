/*
 * Wraps a loyalty cart operation's result, cart content and failure reason.
 */
package com.galvitor.network.models.shoppingbag

data class LoyaltyOperationResponse (
    val result: String?,
    val content: LoyaltyCartResponse?,
    val reason: String?
)
