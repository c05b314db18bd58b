/*
 * Holds a designer's name, code and url as parsed by Gson.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.google.gson.annotations.JsonAdapter

/**
 * Each backing field uses the EmptyStringAsNull adapter when Gson reads it.
 */
data class DesignerResponse (
        @field:JsonAdapter(EmptyStringAsNull::class)
        val name: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val code: String? = null,
        @field:JsonAdapter(EmptyStringAsNull::class)
        val url: String? = null
)
