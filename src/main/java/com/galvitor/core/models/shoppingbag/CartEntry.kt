/*
 * Models one shopping-bag line with its product, quantity, prices and discount, and derives the
 * chosen size.
 */
package com.galvitor.core.models.shoppingbag

import com.galvitor.core.models.listings.ProductSize

data class CartEntry(
    val product: CartProduct = CartProduct(),
    val productInfo: CartProductInfo = CartProductInfo(),
    val entryNumber: Int = 0,
    val quantity: Int = 0,
    val totalPrice: CartPrice = CartPrice(),
    val basePrice: CartPrice = CartPrice(),
    val unitPrice: CartPrice = CartPrice(),
    val discount: Value = Value(),
    val isGiftCardItem: Boolean = false
) {
    /**
     * Computed once per construction: the first size whose code equals product.code, or null if
     * none matches, as with the default empty size list; this property is not part of equals or
     * copy.
     */
    val selectedSize: ProductSize? =
        productInfo.sizes.find { it.code == product.code }
}
