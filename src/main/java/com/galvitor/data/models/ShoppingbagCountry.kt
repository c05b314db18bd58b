/*
 * A shopping bag country read by Gson, with all fields defaulting to null; each field, the Boolean
 * eu included, uses EmptyStringAsNull.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class ShoppingbagCountry(
  @JsonAdapter(EmptyStringAsNull::class) val eu : Boolean? = null,
  @JsonAdapter(EmptyStringAsNull::class) val name : String? = null,
  @JsonAdapter(EmptyStringAsNull::class) val isocode : String? = null,
  @JsonAdapter(EmptyStringAsNull::class) val iso3166code : String? = null
)
