/*
 * Wraps an optional selected package that Gson reads through the EmptyStringAsNull adapter.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

data class PackagingType(
    @JsonAdapter(EmptyStringAsNull::class)
    val selectedPackage: String? = null
)
