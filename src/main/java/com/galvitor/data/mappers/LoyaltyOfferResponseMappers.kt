/*
 * Maps a loyalty offer response, turning each missing text field into an empty string.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.LoyaltyOfferResponse
import com.galvitor.data.models.shoppingbag.LoyaltyOffer

/**
 * A status of "AVAILABLE" gives enabled and unchecked, "APPLIED" gives enabled and checked, and
 * any other or null status gives disabled and unchecked.
 */
fun LoyaltyOfferResponse.toModel(): LoyaltyOffer = LoyaltyOffer(
    id = offer_id.orEmpty(),
    userId = user_offer_id.orEmpty(),
    title = name.orEmpty(),
    description = description.orEmpty(),
    terms = terms.orEmpty(),
    enabled = status == "AVAILABLE" || status == "APPLIED",
    checked = status == "APPLIED",
    voucherCode = voucherCode.orEmpty()
)
