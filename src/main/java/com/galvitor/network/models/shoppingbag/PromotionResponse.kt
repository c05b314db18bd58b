/*
 * Wraps an optional PromotionDataResponse, which Gson builds through the EmptyStringAsNull
 * adapter.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class PromotionResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val promotion: PromotionDataResponse? = null
)
