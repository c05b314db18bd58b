/*
 * Changes the quantity of one cart entry on the server, publishes loading, success or error states
 * for the shared cart container, and reports the outcome as a Boolean. It takes a snapshot,
 * publishes loading, calls the repository, merges the returned cart into the snapshot and runs
 * populated() before publishing success. Any exception is logged, and the snapshot is republished
 * with the error.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.network.repository.ShoppingBagRepository
import com.galvitor.state.containers.CartContainerStateId
import com.galvitor.state.containers.CartContainerStateModifier
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource

import timber.log.Timber

class UpdateItemQuantity(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {

    suspend fun execute(
        entryNumber: Int,
        quantity: Int,
        id: CartContainerStateId? = null
    ): Boolean {
        val currentCartContainer = cartContainerStateObserver.getResourceValue()

        cartContainerStateModifier.update(Resource.Loading(currentCartContainer, id))

        // The result is true only when the repository call, merge and success update all finish,
        // and false after any caught exception, so callers can branch without watching state.
        return try {
            val cart = shoppingBagRepository.updateQuantity(entryNumber, quantity)

            val updatedContainer = (currentCartContainer ?: CartContainer()).copy(cart = cart)

            val populated = updatedContainer.populated()

            cartContainerStateModifier.update(Resource.Success(populated, id))

            true
        } catch (e: Exception) {
            Timber.e(e)

            cartContainerStateModifier.update(Resource.Error(e, currentCartContainer, id))

            false
        }
    }
}
