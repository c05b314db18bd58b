/*
 * Holds one loyalty offer as read by Gson. Every field is an optional string passed through the
 * EmptyStringAsNull adapter.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.google.gson.annotations.JsonAdapter

data class LoyaltyOfferResponse(
        @field:JsonAdapter(EmptyStringAsNull::class)
        val offer_id: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val user_offer_id: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val pos_discount_id: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val name: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val description: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val discount_type: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val terms: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val expiration_date: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val status: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val voucherCode: String? = null
)
