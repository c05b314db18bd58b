/*
 * Cart currency with a nullable isocode and symbol, each converted by Gson through the
 * EmptyStringAsNull adapter.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class CartCurrency(
    @JsonAdapter(EmptyStringAsNull::class)
    val isocode: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val symbol: String? = null
)
