/*
 * Binds the plain resource modifier contract to CartContainer, with no state identifier type.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceModifierInterface
import com.galvitor.data.models.shoppingbag.CartContainer

interface CartContainerStateModifier: ResourceModifierInterface<CartContainer>
