/*
 * Pairs a numeric amount with its display text.
 */
package com.galvitor.data.models.shoppingbag

/**
 * Nothing here keeps formattedValue in step with value.
 */
data class Value(val value: Float = 0f,
                 val formattedValue: String = "")
