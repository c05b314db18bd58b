/*
 * Gson model of a country in the shopping-bag response; every field is nullable, defaults to null
 * and is read through the EmptyStringAsNull adapter.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class Country(
        @JsonAdapter(EmptyStringAsNull::class)
        val eu: Boolean? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val name: String? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val isocode: String? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val iso3166code: String? = null
)
