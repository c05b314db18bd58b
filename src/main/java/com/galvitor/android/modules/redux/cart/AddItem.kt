/*
 * Cart action asking for a product to be added, with quantity, price text and an optional source.
 */
package com.galvitor.android.modules.redux.cart

import androidx.compose.runtime.Stable
import com.galvitor.data.models.tracking.AddSource

@Stable
data class AddItem(
    val productCode: String,
    val quantity: Int,
    val price: String,
    val source: AddSource? = null
) : CartAction
