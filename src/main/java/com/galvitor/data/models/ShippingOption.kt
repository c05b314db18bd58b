/*
 * Describes one shipping option as read by Gson, with every field nullable and defaulting to null.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.galvitor.data.api.responses.ValueResponse

/**
 * Every field, including deliveryCost of type ValueResponse, is read through the EmptyStringAsNull
 * adapter instead of Gson's default handling.
 */
data class ShippingOption(
  @JsonAdapter(EmptyStringAsNull::class) val description: String? = null,
  @JsonAdapter(EmptyStringAsNull::class) val name: String? = null,
  @JsonAdapter(EmptyStringAsNull::class) val code: String? = null,
  @JsonAdapter(EmptyStringAsNull::class) val deliveryCost: ValueResponse? = null,
  @JsonAdapter(EmptyStringAsNull::class) val leadTime: String? = null,
)
