/*
 * Card type name and code parsed by Gson; each field is read through the EmptyStringAsNull adapter
 * and defaults to null.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class CardType(
    @JsonAdapter(EmptyStringAsNull::class)
    val name: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val code: String? = null
)
