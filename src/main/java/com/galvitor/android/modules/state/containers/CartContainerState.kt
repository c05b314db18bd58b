/*
 * Holds the CartContainer on ResourceState, typed as its observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.shoppingbag.CartContainer

class CartContainerState: ResourceState<CartContainer>(),
    CartContainerStateObserver, CartContainerStateModifier
