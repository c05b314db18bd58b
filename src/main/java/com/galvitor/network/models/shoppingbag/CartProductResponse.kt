/*
 * Gson response model for the product inside a cart entry, with every field nullable and read
 * through EmptyStringAsNull; CartProductResponse.toModel converts it to a core CartProduct.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

/**
 * Both colour fields are kept because the mapper falls back from webColour to refinementColour.
 */
data class CartProductResponse(
    @JsonAdapter(EmptyStringAsNull::class) val baseCode: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val baseProduct: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val code: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val webColour: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val refinementColour: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val designer: DesignerResponse? = null,
    @JsonAdapter(EmptyStringAsNull::class) val name: String? = null
)
