/*
 * Cart action carrying a Loadable cart that cartReduce stores in CartState.
 */
package com.galvitor.redux.cart

import com.galvitor.core.models.LegacyCart
import com.galvitor.redux.Loadable

data class SetCartRequest(
    val cartRequest: Loadable<LegacyCart>
) : CartAction
