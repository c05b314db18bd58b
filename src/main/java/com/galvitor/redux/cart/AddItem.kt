/*
 * Cart action naming a product, quantity and price to add, with an optional source.
 */
package com.galvitor.redux.cart

import com.galvitor.core.models.tracking.AddSource

data class AddItem(
    val productCode: String,
    val quantity: Int,
    val price: String,
    val source: AddSource? = null
) : CartAction
