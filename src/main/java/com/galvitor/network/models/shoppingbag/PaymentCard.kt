/*
 * Describes a payment card as Gson reads it from JSON: holder name, expiry and start dates as
 * strings, number, CVV, billing address and card type.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves null. Each
 * property goes through EmptyStringAsNull, including the Boolean and object ones.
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
    val cardType: CardType? = null,
)
