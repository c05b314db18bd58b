/*
 * Gson model that wraps a cart with an optional array of loyalty offers. equals and hashCode are
 * overridden because the data-class defaults compare arrays by identity, while these compare
 * offers by content, so equal offer arrays make the responses equal and give them the same hash.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class LoyaltyCartResponse(
        @JsonAdapter(EmptyStringAsNull::class)
        val cart: CartResponse? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val offers: Array<LoyaltyOfferResponse>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoyaltyCartResponse

        if (cart != other.cart) return false
        // A null offers array equals only another null one, so an empty array is not equal to
        // null.
        if (offers != null) {
            if (other.offers == null) return false
            if (!offers.contentEquals(other.offers)) return false
        } else if (other.offers != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cart?.hashCode() ?: 0
        result = 31 * result + (offers?.contentHashCode() ?: 0)
        return result
    }
}
