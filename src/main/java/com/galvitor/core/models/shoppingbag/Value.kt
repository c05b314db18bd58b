/*
 * Pairs a raw float amount with its display string; they default to zero and an empty string.
 */
package com.galvitor.core.models.shoppingbag

data class Value(val value: Float = 0f,
                 val formattedValue: String = "")
