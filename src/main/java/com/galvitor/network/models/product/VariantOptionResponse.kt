/*
 * Describes one variant option whose code, size data and stock are all nullable; Gson parses
 * sizeData with the EmptyStringAsNull adapter instead of its default handling.
 */
package com.galvitor.network.models.product

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class VariantOptionResponse(
    val code: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val sizeData: SizeData? = null,
    val stock: StockResponse? = null,
)
