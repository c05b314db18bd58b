/*
 * Gson-bound payment mode holding a nullable name and code, each read through the
 * EmptyStringAsNull adapter.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class PaymentMode(
    @JsonAdapter(EmptyStringAsNull::class)
    val name: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val code: String? = null
)
