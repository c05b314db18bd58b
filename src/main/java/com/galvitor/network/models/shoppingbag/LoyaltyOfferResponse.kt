/*
 * Holds one loyalty offer as Gson reads it from JSON. Every field is nullable and defaults to
 * null, and toModel in LoyaltyOfferResponseKt turns it into a LoyaltyOffer.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

/**
 * Each string field is read through the EmptyStringAsNull adapter. toModel later compares status
 * with AVAILABLE and APPLIED.
 */
data class LoyaltyOfferResponse(

    @JsonAdapter(EmptyStringAsNull::class)
    val offer_id: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val user_offer_id: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val pos_discount_id: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val name: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val description: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val discount_type: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val terms: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val expiration_date: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val status: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val voucherCode: String? = null,
)
