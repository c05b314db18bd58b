/*
 * Maps a price entry to Price from its display text alone, with a null value becoming an empty
 * string.
 */
@file:JvmName("PriceDataResponseKt")

package com.galvitor.network.models.pricing

import com.galvitor.core.models.listings.pricing.Price

fun PriceDataResponse.toModel() = Price(displayValue ?: "")
