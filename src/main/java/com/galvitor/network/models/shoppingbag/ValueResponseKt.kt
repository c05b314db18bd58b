/*
 * Maps to Value; a null amount becomes 0f and null text becomes an empty string.
 */
@file:JvmName("ValueResponseKt")

package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.shoppingbag.Value

fun ValueResponse.toModel() =
    Value(
        value ?: 0f,
        formattedValue.orEmpty()
    )
