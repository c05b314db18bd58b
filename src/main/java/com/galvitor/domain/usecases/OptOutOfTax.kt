/*
 * Asks the repository to opt the cart out of tax and reports the outcome through the cart
 * container state, moving it from Loading to either Success or Error, with the caller's optional
 * id attached to each update.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.android.modules.state.containers.CartContainerStateModifier
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.repositories.ShoppingBagRepository
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.UserDefaultsManagerInterface

class OptOutOfTax(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {

    suspend fun execute(id: CartContainerStateId? = null) {
        val cartContainer = cartContainerStateObserver.resourceValue
        // Loading carries the container read just before the call, which may be null, so the prior
        // cart stays in state while the request runs.
        cartContainerStateModifier.update(Resource.Loading(cartContainer, id))
        try {
            val cart = shoppingBagRepository.taxOptOut()
            // With no existing container, an empty CartContainer is the base; copy receives the
            // returned cart, then populated() runs on the result.
            val newCartContainer = (cartContainer ?: CartContainer()).copy(cart).populated()
            cartContainerStateModifier.update(Resource.Success(newCartContainer, id))
        } catch (exception: Exception) {
            MLog.log(exception)
            // The error carries the pre-request container, so state falls back to the old cart
            // instead of being cleared.
            cartContainerStateModifier.update(Resource.Error(exception, cartContainer, id))
        }
    }
}
