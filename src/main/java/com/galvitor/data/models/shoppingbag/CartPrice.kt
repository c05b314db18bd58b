/*
 * Carries an amount as a float, with its display text and currency code.
 */
package com.galvitor.data.models.shoppingbag

data class CartPrice(
    val value: Float = 0f,
    val formattedValue: String = "",
    val currencyIso: String = ""
)
