/*
 * Cart currency ISO code and symbol parsed by Gson; both fields go through the EmptyStringAsNull
 * adapter and default to null.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class CartCurrency(
    @JsonAdapter(EmptyStringAsNull::class)
    val isocode: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val symbol:String? = null
)
