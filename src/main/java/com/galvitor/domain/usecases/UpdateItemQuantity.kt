/*
 * Changes the quantity of one cart entry and mirrors the request's progress in the cart container
 * state. execute first publishes Loading with the last known container, then asks the repository
 * for the update. On success it publishes a populated copy holding the returned cart; on any
 * exception it logs it and publishes Error with the previous container. The Boolean result tells
 * the caller which way it went, and the optional id is attached to every state update.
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

class UpdateItemQuantity(private val shoppingBagRepository: ShoppingBagRepository,
                         private val cartContainerStateObserver: CartContainerStateObserver,
                         private val cartContainerStateModifier: CartContainerStateModifier,
                         userDefaultsManager: UserDefaultsManagerInterface,
                         addProductInfoToCart: AddProductInfoToCart) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {
    suspend fun execute(entryNumber: Int, quantity: Int, id: CartContainerStateId? = null): Boolean {
        val currentCartContainer = cartContainerStateObserver.resourceValue
        cartContainerStateModifier.update(Resource.Loading(currentCartContainer, id))

        try {
            val cart = shoppingBagRepository.updateQuantity(entryNumber, quantity)
            (currentCartContainer ?: CartContainer()).copy(cart = cart).populated().also {
                cartContainerStateModifier.update(Resource.Success(it, id))
            }
            return true
        } catch (e: Exception) {
            MLog.log(e)
            // The container from before the request is kept in the Error state, so the last known
            // cart remains available after a failed update.
            cartContainerStateModifier.update(Resource.Error(e, currentCartContainer, id))
            return false
        }
    }
}
