/*
 * Maps a cart product response to the core CartProduct, turning missing strings into empty ones.
 */
package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.Designer
import com.galvitor.core.models.shoppingbag.CartProduct

fun CartProductResponse.toModel(): CartProduct {
    // A null webColour with refinementColour "Navy" gives "Navy"; if both are null, colour is
    // empty.
    return CartProduct(
        baseCode = baseCode.orEmpty(),
        baseProduct = baseProduct.orEmpty(),
        code = code.orEmpty(),
        colour = webColour ?: refinementColour.orEmpty(),
        designer = designer?.toModel() ?: Designer(),
        name = name.orEmpty()
    )
}
