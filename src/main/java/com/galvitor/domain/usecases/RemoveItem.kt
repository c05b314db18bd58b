/*
 * Removes one cart entry through the repository and publishes each stage to the shared cart state:
 * Loading with the current container, then Success with the rebuilt container or Error with the
 * old one. The Boolean result tells the caller which of the two outcomes was published.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.android.modules.state.containers.CartContainerStateModifier
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.exceptions.MFException
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.repositories.ShoppingBagRepository
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.UserDefaultsManagerInterface

/**
 * Use case to remove an item from cart.
 */
class RemoveItem(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {
    /**
     * Remove item with entryNumber from cart.
     * @param entryNumber Entry number that represents the cart item.
     */
    suspend fun execute(entryNumber: Int, id: CartContainerStateId? = null): Boolean {
        // Captured before Loading is emitted so the Error state can fall back to the container as
        // it was before the removal.
        val oldContainer = cartContainerStateObserver.resourceValue
        val newContainer: CartContainer?

        cartContainerStateModifier.update(Resource.Loading(oldContainer, id))

        return try {
            val shoppingBag = shoppingBagRepository.removeItem(entryNumber)

            // Only the cart is replaced, so other fields of the existing container carry over; an
            // empty CartContainer is the base when none exists yet.
            newContainer = (oldContainer ?: CartContainer()).copy(cart = shoppingBag)

            val populatedContainer = newContainer.populated()

            cartContainerStateModifier.update(Resource.Success(populatedContainer, id))

            true
        } catch (exception: Exception) {
            MLog.log(exception)

            // Publishes a fixed RemoveFromCart error rather than the caught exception, which is
            // only logged.
            cartContainerStateModifier.update(Resource.Error(MFException.RemoveFromCart(), oldContainer, id))

            false
        }
    }
}
