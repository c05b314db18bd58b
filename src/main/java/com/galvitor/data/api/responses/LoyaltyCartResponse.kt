/*
 * Models a loyalty cart response with a cart and an offers array, both read through the
 * EmptyStringAsNull adapter; equals and hashCode are overridden to compare offers by content.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.google.gson.annotations.JsonAdapter

data class LoyaltyCartResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val cart: CartResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val offers: Array<LoyaltyOfferResponse>? = null) {

    // Offers are compared by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of differing runtime classes never compare equal.
        if (javaClass != other?.javaClass) return false

        other as LoyaltyCartResponse

        if (cart != other.cart) return false
        // Two null offer arrays count as equal; null on one side only makes them unequal.
        if (offers != null) {
            if (other.offers == null) return false
            if (!offers.contentEquals(other.offers)) return false
        } else if (other.offers != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cart?.hashCode() ?: 0
        // contentHashCode keeps hashing consistent with the content-based equals.
        result = 31 * result + (offers?.contentHashCode() ?: 0)
        return result
    }
}
