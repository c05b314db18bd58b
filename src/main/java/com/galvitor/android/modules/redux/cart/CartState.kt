/*
 * Cart part of the app state, holding the cart's load status, which starts as a fresh Loadable.
 */
package com.galvitor.android.modules.redux.cart

import androidx.compose.runtime.Stable
import com.galvitor.android.modules.redux.Loadable
import com.galvitor.data.models.LegacyCart

@Stable
data class CartState(
    val cartRequest: Loadable<LegacyCart> = Loadable()
)
