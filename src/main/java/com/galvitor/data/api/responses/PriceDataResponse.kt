/*
 * Holds one price's amount, divisor, currency and display text, all nullable.
 */
package com.galvitor.data.api.responses

data class PriceDataResponse(
    val divisor: Int? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val displayValue: String? = null
)
