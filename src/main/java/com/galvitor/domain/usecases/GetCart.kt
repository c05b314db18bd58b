package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.android.modules.state.containers.CartContainerStateModifier
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.models.shoppingbag.toCartContainer
import com.galvitor.data.repositories.ShoppingBagRepository
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.UserDefaultsManagerInterface

/**
 * Get the users cart.
 *
 * Broadcasts a loading state, then reads the latest cart (the loyalty cart when logged in), adds
 * the product info to it and broadcasts the result.
 *
 * If a sync is requested and the user is logged in, the cart is first synced from web.
 */
class GetCart(
        private val cartContainerStateObserver: CartContainerStateObserver,
        private val cartContainerStateModifier: CartContainerStateModifier,
        private val shoppingBagRepository: ShoppingBagRepository,
        private val addProductInfoToCart: AddProductInfoToCart,
        private val userDefaultsManager: UserDefaultsManagerInterface
) {

    suspend fun execute(sync: Boolean = false, id: CartContainerStateId? = null) {
        val oldResource = cartContainerStateObserver.resourceValue
        cartContainerStateModifier.update(Resource.Loading(oldResource, id))

        try {
            if (sync && userDefaultsManager.isLoggedIn()) {
                shoppingBagRepository.syncCartFromWeb()
            }

            val latestCartContainer = getLatestCartContainer(shoppingBagRepository, userDefaultsManager.isLoggedIn())
            val cart = addProductInfoToCart.execute(latestCartContainer.cart)
            cartContainerStateModifier.update(
                    Resource.Success(latestCartContainer.copy(cart = cart), id)
            )
        } catch (exception: Exception) {
            MLog.log(exception)
            cartContainerStateModifier.update(Resource.Error(exception, oldResource, id))
        }
    }

    private suspend fun getLatestCartContainer(
            repository: ShoppingBagRepository, isLoggedIn: Boolean
    ): CartContainer = when (isLoggedIn) {
        true -> repository.getLoyaltyOffers().toCartContainer()
        false -> CartContainer(repository.getCart())
    }
}
