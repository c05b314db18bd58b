/*
 * Gson model for one cart error's message and type; CartResponse reads a list of these through
 * CartErrorArrayTypeAdapter.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull

import com.google.gson.annotations.JsonAdapter

data class CartError(
    @JsonAdapter(EmptyStringAsNull::class)
    val message: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val type: String? = null
)
