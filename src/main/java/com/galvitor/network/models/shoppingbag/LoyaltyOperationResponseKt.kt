/*
 * Turns a loyalty operation reply into a LoyaltyCart, or throws IllegalStateException.
 */
package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.shoppingbag.LoyaltyCart

fun LoyaltyOperationResponse.toModel(): LoyaltyCart =
    if (result != "OK") {
        // A null result fails here too; the message is the first cart error, else the reason, else
        // empty.
        error(content?.cart?.errors?.firstOrNull()?.message ?: reason ?: "")
    } else {
        content?.toModel() ?: error("Invalid response")
    }
