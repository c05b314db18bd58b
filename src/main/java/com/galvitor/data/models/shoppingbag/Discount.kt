/*
 * Pairs a discount's name with its value, both stored as text.
 */
package com.galvitor.data.models.shoppingbag

data class Discount(
    val name: String = "",
    val value: String = ""
)
