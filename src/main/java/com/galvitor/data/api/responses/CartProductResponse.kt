/*
 * Gson model for the product on a cart line: codes, colours, designer and name, all nullable with
 * a null default and each read through EmptyStringAsNull.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.EmptyStringAsNull

import com.google.gson.annotations.JsonAdapter

/**
 * Held by CartEntryResponse.product.
 */
data class CartProductResponse(
    @JsonAdapter(EmptyStringAsNull::class)
    val baseCode: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val baseProduct: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val code: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val webColour: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val refinementColour: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val designer: DesignerResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val name: String? = null
)
