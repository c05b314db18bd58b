/*
 * Groups billing, rrp and indicative price data with a markdown string and a raw integer markdown.
 */
package com.galvitor.data.api.responses

data class PricingResponse(
    val billing: PriceDataResponse? = null,
    val rrp: PriceDataResponse? = null,
    val indicative: PriceDataResponse? = null,
    val markdown: String? = null,
    val markdownRaw: Int? = null
)
