/*
 * Card type with a nullable name and code, both converted by Gson through EmptyStringAsNull.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class CardType(
    @JsonAdapter(EmptyStringAsNull::class)
    val name: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val code: String? = null
)
