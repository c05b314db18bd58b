/*
 * Holds a price value, its formatted text and a currency ISO code.
 */
package com.galvitor.data.api.responses

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class PriceResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val value: Float? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val formattedValue: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val currencyIso: String? = null,
)
