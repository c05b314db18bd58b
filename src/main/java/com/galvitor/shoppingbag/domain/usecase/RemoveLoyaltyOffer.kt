/*
 * Removes a loyalty offer from the cart and publishes the outcome to shared cart-container state,
 * under the Loyalty id by default. Unlike the other cart operations, it returns nothing. Callers
 * learn the result only by observing state, and on failure the caught exception itself goes into
 * Error.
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

class RemoveLoyaltyOffer(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {
    suspend fun execute(offerId: String, userOfferId: String, id: CartContainerStateId = CartContainerStateId.Loyalty) {
        val originalCartContainer = cartContainerStateObserver.getResourceValue()
        cartContainerStateModifier.update(Resource.Loading(originalCartContainer, id))
        try {
            // Both ids are passed through, and the response carries the cart, its offers and the
            // enrollment flag together.
            val loyaltyCartDetail = shoppingBagRepository.removeLoyaltyOffer(offerId, userOfferId)
            with(loyaltyCartDetail) {
                // The container is built fresh from the response rather than copied from the
                // original, so any field not set here takes its constructor default instead of the
                // previous value.
                val container = CartContainer(
                    cart = data,
                    offers = offers,
                    isLoyaltyMember = isEnrolled
                )
                val updatedContainer = populated(container)
                cartContainerStateModifier.update(Resource.Success(updatedContainer, id))
            }
        } catch (e: Exception) {
            Timber.e(e)
            // The caught exception is kept as is, unlike the mapped exceptions in the other
            // operations, and the pre-call container is published again.
            cartContainerStateModifier.update(Resource.Error(e, originalCartContainer, id))
        }
    }
}
