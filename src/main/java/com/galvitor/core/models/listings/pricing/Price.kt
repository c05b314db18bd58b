/*
 * Wraps a price's ready-to-show text, which is empty by default.
 */
package com.galvitor.core.models.listings.pricing

data class Price(
    val displayValue: String = ""
)
