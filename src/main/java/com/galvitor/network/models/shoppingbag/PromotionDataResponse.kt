/*
 * Nested promotion payload carrying only a nullable code, which is read through EmptyStringAsNull.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class PromotionDataResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val code: String? = null
)
