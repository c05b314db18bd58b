/*
 * Gson-bound shipping choice with nullable text fields and a nested ValueResponse for the delivery
 * cost.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor for Gson to use, and fields
 * absent from the JSON stay null.
 */
data class ShippingOption(
    @JsonAdapter(EmptyStringAsNull::class)
    val description: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val name: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val code: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val deliveryCost: ValueResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val leadTime: String? = null
)
