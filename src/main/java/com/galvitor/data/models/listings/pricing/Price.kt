/*
 * Holds a price only as ready-to-display text, empty by default.
 */
package com.galvitor.data.models.listings.pricing

data class Price(val displayValue: String = "")
