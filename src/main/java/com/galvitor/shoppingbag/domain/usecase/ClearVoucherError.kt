/*
 * Turns an error cart state back into a success state, keeping whatever cart data the error
 * carried.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.state.containers.CartContainerStateModifier
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource

class ClearVoucherError(
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier
) {

    fun execute() {
        (cartContainerStateObserver.value as? Resource.Error)?.let {
            cartContainerStateModifier.update(Resource.Success(it.data ?: CartContainer()))
        }
    }

}
