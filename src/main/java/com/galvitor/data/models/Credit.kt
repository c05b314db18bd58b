/*
 * Holds an optional credit value and currency, each parsed by Gson through the EmptyStringAsNull
 * adapter.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class Credit(

    @JsonAdapter(EmptyStringAsNull::class)
    val value: Float? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val currency: CartCurrency? = null
)
