/*
 * Holds the outcome of a loyalty operation: a result, an optional cart and a reason, all nullable.
 */
package com.galvitor.data.api.responses

data class LoyaltyOperationResponse(
        val result: String?,
        val content: LoyaltyCartResponse?,
        val reason: String?
)
