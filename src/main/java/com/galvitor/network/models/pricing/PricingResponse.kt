/*
 * Groups the billing, rrp and indicative price entries with markdown text, all optional.
 */
package com.galvitor.network.models.pricing

data class PricingResponse(
  val billing: PriceDataResponse? = null,
  val rrp: PriceDataResponse? = null,
  val indicative: PriceDataResponse? = null,
  val markdown: String? = null
)
