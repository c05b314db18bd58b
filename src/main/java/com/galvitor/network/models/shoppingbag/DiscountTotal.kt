/*
 * Gson model of one discount line, a key and a ValueResponse; CartResponse.toModel maps it to
 * Discount, using "" for nulls.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class DiscountTotal(
        @JsonAdapter(EmptyStringAsNull::class)
        val key: String? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val value: ValueResponse? = null
)
