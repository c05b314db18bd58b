/*
 * Builds a CartEntry from a cart entry response, mapping the nested product, prices and discount
 * with their own mappers and falling back to default-constructed models, 0 or false for null
 * fields. Product info is never read from the response; it is always a fresh empty
 * CartProductInfo.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.CartEntryResponse
import com.galvitor.data.models.shoppingbag.CartEntry
import com.galvitor.data.models.shoppingbag.CartPrice
import com.galvitor.data.models.shoppingbag.CartProduct
import com.galvitor.data.models.shoppingbag.CartProductInfo
import com.galvitor.data.models.shoppingbag.Value

fun CartEntryResponse.toModel(): CartEntry =
        CartEntry(
                product?.toModel() ?: CartProduct(),
                CartProductInfo(),
                entryNumber ?: 0,
                quantity ?: 0,
                totalPrice?.toModel() ?: CartPrice(),
                basePrice?.toModel() ?: CartPrice(),
                unitPrice?.toModel() ?: CartPrice(),
                discount?.toModel() ?: Value(),
                isGiftCardItem ?: false
        )
