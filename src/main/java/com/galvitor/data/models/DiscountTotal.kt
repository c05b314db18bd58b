/*
 * Pairs an optional key with an optional value, both parsed through Gson adapters.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.galvitor.data.api.responses.ValueResponse

/**
 * Both fields use EmptyStringAsNull and default to null when not given.
 */
data class DiscountTotal(

    @JsonAdapter(EmptyStringAsNull::class)
    val key: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val value: ValueResponse? = null

)
