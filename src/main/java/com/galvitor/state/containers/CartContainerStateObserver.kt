/*
 * Read-side contract for the nullable cart container resource.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.state.interfaces.ResourceObserverInterface

interface CartContainerStateObserver : ResourceObserverInterface<CartContainer?>
