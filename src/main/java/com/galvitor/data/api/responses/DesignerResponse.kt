package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull
import lf.a_2

/**
 * All three fields default to null, so a key missing from the payload leaves that field null.
 */
data class DesignerResponse (
        @field:a_2(EmptyStringAsNull::class)
        val name: String? = null,
        @field:a_2(EmptyStringAsNull::class)
        val code: String? = null,
        @field:a_2(EmptyStringAsNull::class)
        val url: String? = null
)
