/*
 * Cart slice of state holding one Loadable cart, an empty Loadable by default.
 */
package com.galvitor.redux.cart

import com.galvitor.core.models.LegacyCart
import com.galvitor.redux.Loadable

data class CartState(
    val cartRequest: Loadable<LegacyCart> = Loadable()
)
