/*
 * Maps a value response to Value, turning a missing number into 0.0 and missing text into an empty
 * string.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.ValueResponse
import com.galvitor.data.models.shoppingbag.Value

fun ValueResponse.toModel(): Value =
    Value(
        value = this.value ?: 0.0f,
        formattedValue = this.formattedValue ?: ""
    )
