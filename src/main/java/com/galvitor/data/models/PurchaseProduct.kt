/*
 * Immutable record of one purchased product line, holding identifiers, brand, currency, prices and
 * quantity, each field defaulting to empty or zero.
 */
package com.galvitor.data.models

data class PurchaseProduct(
        val index: Int = 0,
        val id: String = "",
        val baseCode: String = "",
        val name: String = "",
        val brand: String = "",
        val currency: String = "",
        val value: Double = 0.0,
        val unitPrice: Double = 0.0,
        val quantity: Int = 0
)
