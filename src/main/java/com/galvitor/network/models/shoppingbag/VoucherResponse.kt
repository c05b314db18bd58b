/*
 * Gson-bound voucher with a nullable name, description and code, each read through the
 * EmptyStringAsNull adapter.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class VoucherResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val name: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val description: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val voucherCode: String? = null
)
