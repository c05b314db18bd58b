/*
 * Immutable record storing value, unitPrice and quantity independently, none computed from the
 * others; every field defaults to zero or empty.
 */
package com.galvitor.tracking.models

data class PurchaseProduct(
        val index: Int = 0,
        val id: String = "",
        val baseCode: String = "",
        val name: String = "",
        val brand: String = "",
        val currency: String = "",
        val value: Double = 0.0,
        val unitPrice: Double = 0.0,
        val quantity: Int = 0)
