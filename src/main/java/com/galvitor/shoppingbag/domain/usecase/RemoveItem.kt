/*
 * Removes one cart entry by its entry number and mirrors the request in shared cart-container
 * state as Loading, then Success or Error, returning whether the removal worked. Unlike the
 * wishlist move, there is no login check.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.core.models.exceptions.MFException
import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.network.repository.ShoppingBagRepository
import com.galvitor.state.containers.CartContainerStateId
import com.galvitor.state.containers.CartContainerStateModifier
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource

import timber.log.Timber

class RemoveItem(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {

    suspend fun execute(entryNumber: Int, id: CartContainerStateId? = null): Boolean {
        // The pre-call snapshot is kept so that both Loading and any Error carry the cart as it
        // was before this request.
        val originalCartContainer = cartContainerStateObserver.getResourceValue()
        cartContainerStateModifier.update(Resource.Loading(originalCartContainer, id))
        try {
            val cart = shoppingBagRepository.removeItem(entryNumber)
            // A prior container is copied with only its cart replaced; when there is none, a fresh
            // container is built from the returned cart.
            val container = originalCartContainer?.copy(cart = cart) ?: CartContainer(cart = cart)
            // populated runs before Success is published, so an exception thrown inside it also
            // reaches the catch block and yields Error with a false result.
            val updatedContainer = populated(container)
            cartContainerStateModifier.update(
                Resource.Success(
                    updatedContainer,
                    id
                )
            )
            return true
        } catch (e: Exception) {
            Timber.e(e)
            // Any failure is mapped to RemoveFromCart and paired with the original container, so
            // state falls back to the earlier cart.
            cartContainerStateModifier.update(
                Resource.Error(
                    MFException.RemoveFromCart(),
                    originalCartContainer,
                    id
                )
            )
            return false
        }
    }
}
