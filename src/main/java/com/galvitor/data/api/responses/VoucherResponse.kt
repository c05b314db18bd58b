/*
 * A voucher's name, description and code. Each field is read through the EmptyStringAsNull adapter
 * and defaults to null when absent.
 */
package com.galvitor.data.api.responses

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class VoucherResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val name: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val description: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val voucherCode: String? = null
)
