/*
 * Moves a cart entry to the wishlist for a logged-in user and publishes each stage to shared
 * cart-container state. The caller gets true only when both the wishlist add and the entry removal
 * succeed. Every other path ends in Error state holding the container read before the call.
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

class MoveToWishlist(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    private val userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {

    suspend fun execute(productCode: String, cartEntryNumber: Int, id: CartContainerStateId? = null): Boolean {
        // This snapshot, taken before any change, is reused for Loading, for Error and as the base
        // of the success container, so a failure republishes what observers saw before the call.
        val originalCartContainer = cartContainerStateObserver.getResourceValue()
        cartContainerStateModifier.update(Resource.Loading(originalCartContainer, id))

        // The login check runs after Loading is published, so observers always see Loading
        // followed by exactly one terminal Error or Success.
        if (!userDefaultsManager.isLoggedIn()) {
            cartContainerStateModifier.update(
                Resource.Error(MFException.Unauthenticated(), originalCartContainer, id)
            )
            return false
        }

        try {
            val wishlistResult = shoppingBagRepository.addToWishlist(productCode)
            // A result with success false becomes an exception so it takes the same catch path,
            // and the entry is removed only after the wishlist add has succeeded.
            if (!wishlistResult.success) throw MFException.MoveToWishlist()
            val cart = shoppingBagRepository.removeItem(cartEntryNumber)
            // Copying keeps the existing container's other fields and swaps in the returned cart;
            // with no prior container, a new one is built from the cart alone.
            val container = originalCartContainer?.copy(cart = cart) ?: CartContainer(cart = cart)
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
            // Every caught exception, including the one thrown above, is reported as
            // MoveToWishlist rather than as its own type.
            cartContainerStateModifier.update(
                Resource.Error(
                    MFException.MoveToWishlist(),
                    originalCartContainer,
                    id
                )
            )
            return false
        }
    }
}
