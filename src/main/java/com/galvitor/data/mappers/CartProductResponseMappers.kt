/*
 * Maps a cart product response to CartProduct; colour tries webColour, then refinementColour, then
 * empty, and a null designer becomes a default Designer.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.CartProductResponse
import com.galvitor.data.models.Designer
import com.galvitor.data.models.shoppingbag.CartProduct

fun CartProductResponse.toModel() =
        CartProduct(
                baseCode ?: "",
                baseProduct ?: "",
                code ?: "",
                webColour ?: refinementColour ?: "",
                designer?.toModel() ?: Designer(),
                name ?: ""
        )
