/*
 * Loads the cart into the shared cart state. It publishes Loading and, when asked, syncs from web.
 * It then fetches loyalty offers (logged in) or the plain cart (guest), adds product info and
 * publishes Success, or publishes Error on any exception. The given id is attached to every state
 * update.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.core.models.shoppingbag.toCartContainer
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.network.repository.ShoppingBagRepository
import com.galvitor.state.containers.CartContainerStateId
import com.galvitor.state.containers.CartContainerStateModifier
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource

import timber.log.Timber

class GetCart(
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    private val shoppingBagRepository: ShoppingBagRepository,
    private val addProductInfoToCart: AddProductInfoToCart,
    private val userDefaultsManager: UserDefaultsManagerInterface
) {

    suspend fun execute(
        sync: Boolean = false,
        id: CartContainerStateId? = null
    ) {
        // The current value is captured first so that Loading, and Error on failure, still carry
        // the previous cart.
        val data = cartContainerStateObserver.getResourceValue()
        cartContainerStateModifier.update(Resource.Loading(data, id))
        try {
            // A requested sync is skipped for guests.
            if (sync && userDefaultsManager.isLoggedIn()) {
                shoppingBagRepository.syncCartFromWeb()
            }
            // Login is read again here rather than reused from the sync check, so this call alone
            // picks the loyalty or guest source.
            val cartContainer = getLatestCartContainer(
                shoppingBagRepository,
                userDefaultsManager.isLoggedIn()
            )
            val populatedCart = cartContainer.copy(cart = addProductInfoToCart.execute(cartContainer.cart))
            cartContainerStateModifier.update(Resource.Success(populatedCart, id))
        } catch (e: Exception) {
            Timber.e(e)
            // Error carries the earlier data, so a failed refresh does not blank the cart already
            // shown.
            cartContainerStateModifier.update(Resource.Error(e, data, id))
        }
    }

    private suspend fun getLatestCartContainer(
        repository: ShoppingBagRepository,
        isLoggedIn: Boolean
    ): CartContainer {
        return if (isLoggedIn) {
            repository.getLoyaltyOffers().toCartContainer()
        } else {
            val cart = repository.getCart()
            CartContainer(cart)
        }
    }
}
