/*
 * Gson response model for one shopping-bag entry, with every field nullable and read through the
 * EmptyStringAsNull adapter; CartEntryResponse.toModel converts it to a core CartEntry.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor and any
 * key missing from the JSON stays null.
 */
data class CartEntryResponse(
    @JsonAdapter(EmptyStringAsNull::class) val product: CartProductResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class) val entryNumber: Int? = null,
    @JsonAdapter(EmptyStringAsNull::class) val quantity: Int? = null,
    @JsonAdapter(EmptyStringAsNull::class) val totalPrice: PriceResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class) val basePrice: PriceResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class) val unitPrice: PriceResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class) val discount: ValueResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class) val isGiftCardItem: Boolean? = null
)
