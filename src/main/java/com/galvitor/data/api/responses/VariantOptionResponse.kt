/*
 * A variant option's code, size data and stock. Only sizeData goes through EmptyStringAsNull, and
 * every field defaults to null.
 */
package com.galvitor.data.api.responses

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class VariantOptionResponse(
    val code: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val sizeData: SizeData? = null,
    val stock: StockResponse? = null,
)
