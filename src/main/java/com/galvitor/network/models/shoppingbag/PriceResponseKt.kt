@file:JvmName("PriceResponseKt")

package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.shoppingbag.CartPrice

/**
 * Null value becomes 0f; "&nbsp;" entities in formattedValue become plain spaces.
 */
fun PriceResponse.toModel() =
    CartPrice(
        value ?: 0f,
        formattedValue.orEmpty().replace("&nbsp;", " "),
        currencyIso.orEmpty()
    )
