/*
 * A numeric value with its display text. Both fields are read through the EmptyStringAsNull
 * adapter and default to null.
 */
package com.galvitor.data.api.responses

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class ValueResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val value: Float? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val formattedValue: String? = null
)
