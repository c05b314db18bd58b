/*
 * Cart action naming a product, quantity and price to remove.
 */
package com.galvitor.redux.cart

data class RemoveItem(
    val productCode: String,
    val quantity: Int,
    val price: String
) : CartAction
