/*
 * Cart action asking for a quantity of a product to be removed, with price text.
 */
package com.galvitor.android.modules.redux.cart

import androidx.compose.runtime.Stable

@Stable
data class RemoveItem(
    val productCode: String,
    val quantity: Int,
    val price: String
) : CartAction
