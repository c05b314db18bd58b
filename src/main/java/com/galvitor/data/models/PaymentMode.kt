package com.galvitor.data.models

import com.galvitor.data.api.deserializers.EmptyStringAsNull
import serialization.FieldAdapter

/**
 * Both fields default to null when absent; each goes through the EmptyStringAsNull adapter.
 */
data class PaymentMode(
        @FieldAdapter(EmptyStringAsNull::class)
        val name: String? = null,
        @FieldAdapter(EmptyStringAsNull::class)
        val code: String? = null  )
