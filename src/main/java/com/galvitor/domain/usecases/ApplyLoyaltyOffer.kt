/*
 * Applies a loyalty offer to the shopping bag and publishes each stage through the cart container
 * state. execute first marks the current cart as Loading. It then asks the repository to apply the
 * offer, converts the response to a cart container, populates it, and publishes it as Success. On
 * any exception it logs the error and publishes Error with the previous cart. All three updates
 * carry the same id, Loyalty by default.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.android.modules.state.containers.CartContainerStateModifier
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.shoppingbag.toCartContainer
import com.galvitor.data.repositories.ShoppingBagRepository
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.UserDefaultsManagerInterface

class ApplyLoyaltyOffer(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) :
    BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {
    suspend fun execute(
        offerId: String,
        userOfferId: String,
        id: CartContainerStateId = CartContainerStateId.Loyalty
    ) {
        // The cart captured here is reused in the Error state, so a failed offer leaves the
        // previous cart on display.
        val cartContainer = cartContainerStateObserver.resourceValue
        cartContainerStateModifier.update(
            Resource.Loading(cartContainer, id)
        )

        try {
            val populatedCartContainer = shoppingBagRepository.applyLoyaltyOffer(
                offerId,
                userOfferId
            ).toCartContainer().populated()
            cartContainerStateModifier.update(
                Resource.Success(populatedCartContainer, id)
            )
        } catch (ex: Exception) {
            MLog.log(ex)
            cartContainerStateModifier.update(
                Resource.Error(ex, cartContainer, id)
            )
        }
    }
}
