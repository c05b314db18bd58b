/*
 * Holds a payment mode's name and code, both nullable, each read through the EmptyStringAsNull
 * adapter.
 */
package com.galvitor.data.models

import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.google.gson.annotations.JsonAdapter

data class PaymentMode(
        @JsonAdapter(EmptyStringAsNull::class)
        val name: String? = null,
        @JsonAdapter(EmptyStringAsNull::class)
        val code: String? = null  )
