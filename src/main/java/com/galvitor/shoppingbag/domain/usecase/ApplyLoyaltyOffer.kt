/*
 * Applies a loyalty offer to the cart and publishes the outcome through the shared cart container
 * state, tagged with id. The current state value is read once and published as Loading. On success
 * it is replaced by the container built from the repository's response. On failure the same
 * earlier value is published again as Error.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.core.models.shoppingbag.toCartContainer
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.network.repository.ShoppingBagRepository
import com.galvitor.state.containers.CartContainerStateId
import com.galvitor.state.containers.CartContainerStateModifier
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource

import timber.log.Timber

class ApplyLoyaltyOffer(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(
    repository = shoppingBagRepository,
    userDefaultsManager = userDefaultsManager,
    addProductInfoToCart = addProductInfoToCart
) {
    suspend fun execute(offerId: String, userOfferId: String, id: CartContainerStateId = CartContainerStateId.Loyalty) {
        val updatedResourceValue = cartContainerStateObserver.getResourceValue()

        cartContainerStateModifier.update(
            Resource.Loading(
                resourceValue = updatedResourceValue,
                id = id
            )
        )
        try {
            val cart = shoppingBagRepository.applyLoyaltyOffer(
                offerId,
                userOfferId
            ).toCartContainer()

            // The whole container comes from the response, so fields of the earlier container are
            // not carried over; populated() runs inside the try, so its failures also end as
            // Error.
            cartContainerStateModifier.update(
                Resource.Success(
                    resourceValue = cart.populated(),
                    id = id
                )
            )
        } catch (exception: Exception) {
            Timber.e(exception)
            // Publishing the snapshot again leaves the state value as it was before Loading.
            cartContainerStateModifier.update(
                Resource.Error(
                    error = exception,
                    resourceValue = updatedResourceValue,
                    id = id
                )
            )
        }
    }
}
