/*
 * Carries the chosen packaging as a nullable string read through the EmptyStringAsNull adapter.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

data class PackagingType(

    @JsonAdapter(EmptyStringAsNull::class)
    val selectedPackage: String? = null,
)
