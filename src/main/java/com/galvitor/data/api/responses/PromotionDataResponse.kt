/*
 * Holds a promotion code from JSON, which Gson reads through the EmptyStringAsNull adapter.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.google.gson.annotations.JsonAdapter

data class PromotionDataResponse constructor(
    @JsonAdapter(EmptyStringAsNull::class)
    val code: kotlin.String? = null
)
