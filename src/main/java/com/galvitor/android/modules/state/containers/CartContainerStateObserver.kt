/*
 * Binds the plain resource observer contract to CartContainer, with no state identifier type.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceObserverInterface
import com.galvitor.data.models.shoppingbag.CartContainer

interface CartContainerStateObserver: ResourceObserverInterface<CartContainer>
