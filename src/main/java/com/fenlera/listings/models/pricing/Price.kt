/*
 * Carries a price only as display text, defaulting to empty.
 */
package com.fenlera.listings.models.pricing

data class Price(
	val displayValue: String = ""
)
