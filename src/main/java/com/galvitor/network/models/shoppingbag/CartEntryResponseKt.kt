/*
 * Maps a parsed cart entry to the core CartEntry, replacing each missing value with a neutral
 * default so callers never see nulls.
 */
package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.shoppingbag.CartEntry
import com.galvitor.core.models.shoppingbag.CartPrice
import com.galvitor.core.models.shoppingbag.CartProduct
import com.galvitor.core.models.shoppingbag.CartProductInfo
import com.galvitor.core.models.shoppingbag.Value

fun CartEntryResponse.toModel(): CartEntry {
    // productInfo is always a fresh CartProductInfo because the response carries no such data; for
    // example, a null quantity becomes 0 and a null discount becomes Value().
    return CartEntry(
        product = product?.toModel() ?: CartProduct(),
        productInfo = CartProductInfo(),
        entryNumber = entryNumber ?: 0,
        quantity = quantity ?: 0,
        totalPrice = totalPrice?.toModel() ?: CartPrice(),
        basePrice = basePrice?.toModel() ?: CartPrice(),
        unitPrice = unitPrice?.toModel() ?: CartPrice(),
        discount = discount?.toModel() ?: Value(),
        isGiftCardItem = isGiftCardItem ?: false
    )
}
