package com.galvitor.data.mappers

import com.galvitor.data.api.responses.PriceResponse
import com.galvitor.data.models.shoppingbag.CartPrice

/**
 * A missing value becomes 0f. Each literal "&nbsp;" entity in the formatted text becomes a plain
 * space.
 */
fun PriceResponse.toModel() = CartPrice(
    value ?: 0f,
    formattedValue
        .orEmpty()
        .replace("&nbsp;", " "),
    currencyIso.orEmpty()
)
