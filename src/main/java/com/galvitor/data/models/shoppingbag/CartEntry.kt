/*
 * Holds one shopping bag line, with its product, size options, quantity, prices and discount;
 * every field has a default, so an entry can be built with no arguments.
 */
package com.galvitor.data.models.shoppingbag

import com.galvitor.data.models.listings.ProductSize

/**
 * selectedSize is null when no size code equals product.code, which includes the case where sizes
 * is empty.
 */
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
    // First size whose code matches the product's code, resolved once at construction.
    val selectedSize: ProductSize? = productInfo.sizes.find { it.code == product.code }
}
