/*
 * Gson model that pairs a nullable credit amount with its CartCurrency, each read through
 * EmptyStringAsNull.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class Credit(
        @JsonAdapter(EmptyStringAsNull::class)
        val value: Float? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val currency: CartCurrency? = null
)
