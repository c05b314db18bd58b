/*
 * Cart action naming a product for the wishlist; its source defaults to null.
 */
package com.galvitor.redux.cart

import com.galvitor.core.models.tracking.AddSource

data class AddToWishlist(
    val productCode: String,
    val source: AddSource? = null
) : CartAction
