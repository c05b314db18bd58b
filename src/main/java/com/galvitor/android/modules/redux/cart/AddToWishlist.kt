/*
 * Cart action naming a product to put on the wishlist, with an optional add source.
 */
package com.galvitor.android.modules.redux.cart

import androidx.compose.runtime.Stable
import com.galvitor.data.models.tracking.AddSource

@Stable
data class AddToWishlist(
    val productCode: String,
    val source: AddSource? = null
) : CartAction
