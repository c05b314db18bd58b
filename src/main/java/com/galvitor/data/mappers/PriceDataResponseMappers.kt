/*
 * Builds a Price from the response's display text, empty when missing.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.PriceDataResponse
import com.galvitor.data.models.listings.pricing.Price

fun PriceDataResponse.toModel() = Price(
    displayValue.orEmpty()
)
