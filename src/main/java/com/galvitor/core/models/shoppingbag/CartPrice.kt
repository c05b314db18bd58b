/*
 * Holds one price as a number, display text and currency code.
 */
package com.galvitor.core.models.shoppingbag

data class CartPrice(
    val value: Float = 0f,
    val formattedValue: String = "",
    val currencyIso: String = ""
)
