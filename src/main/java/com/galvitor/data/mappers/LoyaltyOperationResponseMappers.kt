/*
 * Turns a loyalty operation response into a LoyaltyCart, or throws.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.LoyaltyOperationResponse
import com.galvitor.data.models.shoppingbag.LoyaltyCart

fun LoyaltyOperationResponse.toModel(): LoyaltyCart {
    // Any result other than exactly "OK", null included, throws an IllegalStateException whose
    // message is the first cart error, else the reason, else empty.
    if ("OK" != result) {
        error(content?.cart?.errors?.firstOrNull()?.message ?: reason ?: "")
    }
    return content?.toModel() ?: error("Invalid response")
}
