/*
 * Holds one price entry from a response; every field may be absent.
 */
package com.galvitor.network.models.pricing

data class PriceDataResponse(
  val divisor: Int? = null,
  val amount: Int? = null,
  val currency: String? = null,
  val displayValue: String? = null
)
