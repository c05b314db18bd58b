/*
 * Gson-bound price holding a numeric value, its display text and a currency code, all nullable.
 * PriceResponse.toModel turns the nulls into 0f or empty strings.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class PriceResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val value: Float? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val formattedValue: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val currencyIso: String? = null
)
