/*
 * Holds the nullable cart container resource for reading and writing.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.shoppingbag.CartContainer

class CartContainerState : ResourceState<CartContainer?>(), CartContainerStateObserver, CartContainerStateModifier
