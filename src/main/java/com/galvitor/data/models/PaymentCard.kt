/*
 * Describes a payment card by id, saved flag, holder, expiry and start dates, number, CVV, billing
 * address and card type, each nullable and defaulting to null.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

/**
 * Each property, including the Boolean saved flag and the nested Address and CardType, names
 * EmptyStringAsNull as its Gson adapter, so every field passes through it when read.
 */
data class PaymentCard(
    @JsonAdapter(EmptyStringAsNull::class)
    val id: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val saved: Boolean? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val accountHolderName: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val expiryMonth: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val expiryYear: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val startMonth: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val cardNumber: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val cvv: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val billingAddress: Address? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val cardType: CardType? = null
)
