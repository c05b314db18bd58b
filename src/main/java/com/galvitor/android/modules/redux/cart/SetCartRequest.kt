/*
 * Cart action whose Loadable replaces cartState.cartRequest wholesale when it passes through
 * cartReduce.
 */
package com.galvitor.android.modules.redux.cart

import androidx.compose.runtime.Stable
import com.galvitor.android.modules.redux.Loadable
import com.galvitor.data.models.LegacyCart

@Stable
data class SetCartRequest(
    val cartRequest: Loadable<LegacyCart>,
) : CartAction
