/*
 * Gson model of a designer's name, code and url, all nullable and read through EmptyStringAsNull;
 * DesignerResponse.toModel maps it to Designer.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class DesignerResponse(
        @JsonAdapter(EmptyStringAsNull::class)
        val name: String? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val code: String? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val url: String? = null
)
