/*
 * Gson model for one cart line: product, position, quantity, three prices, discount and a
 * gift-card flag, each nullable with a null default and read through EmptyStringAsNull.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull

import com.google.gson.annotations.JsonAdapter

/**
 * Each instance is turned into the app's entry model by the toModel call inside
 * CartResponse.toModel.
 */
data class CartEntryResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val product: CartProductResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val entryNumber: Int? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val quantity: Int? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val totalPrice: PriceResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val basePrice: PriceResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val unitPrice: PriceResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val discount: ValueResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val isGiftCardItem: Boolean? = null
)
