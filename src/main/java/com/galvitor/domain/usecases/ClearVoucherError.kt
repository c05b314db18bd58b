/*
 * Turns an error state of the cart container back into a success state, keeping the cart data
 * carried by the error.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.CartContainerStateModifier
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.shoppingbag.CartContainer

class ClearVoucherError(
        private val cartContainerStateObserver: CartContainerStateObserver,
        private val cartContainerStateModifier: CartContainerStateModifier) {

    fun execute() {
        // An error without data becomes a success holding an empty CartContainer, and every other
        // state is left as it is.
        when (val currentState = cartContainerStateObserver.value) {
            is Resource.Error -> cartContainerStateModifier.update(Resource.Success(currentState.data ?: CartContainer()))
            else -> return
        }
    }
}
