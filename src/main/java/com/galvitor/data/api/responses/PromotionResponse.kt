/*
 * Wraps one PromotionDataResponse, and Gson reads that nested object through the EmptyStringAsNull
 * adapter.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.google.gson.annotations.JsonAdapter

data class PromotionResponse constructor(
    @JsonAdapter(EmptyStringAsNull::class)
    val promotion: PromotionDataResponse? = null
)
