/*
 * Maps a LoyaltyOfferResponse to a LoyaltyOffer, replacing null strings with empty ones.
 */
package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.shoppingbag.LoyaltyOffer

fun LoyaltyOfferResponse.toModel(): LoyaltyOffer {

    // APPLIED sets both flags and AVAILABLE sets only isEligible; a null or any other status
    // leaves both false.
    return LoyaltyOffer(
        offerId = offer_id ?: "",
        userOfferId = user_offer_id ?: "",
        name = name ?: "",
        description = description ?: "",
        terms = terms ?: "",
        isEligible = status == "AVAILABLE" || status == "APPLIED",
        applied = status == "APPLIED",
        voucherCode = voucherCode ?: "",
    )
}
