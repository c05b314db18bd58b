/*
 * Removes a loyalty offer through the repository and reports progress on the shared cart state as
 * Loading, then Success or Error. The method returns nothing, so callers read the outcome from
 * that state. Unlike item and voucher removal, the new container is built entirely from the
 * repository response instead of copying the old one.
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

class RemoveLoyaltyOffer(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {
    /**
     * The id defaults to Loyalty, so state updates are tagged for the loyalty area unless the
     * caller passes another id.
     */
    suspend fun execute(offerId: String?, userOfferId: String?, id: CartContainerStateId? = CartContainerStateId.Loyalty) {
        val oldContainer = cartContainerStateObserver.resourceValue

        cartContainerStateModifier.update(Resource.Loading(oldContainer, id))

        try {
            // A null offerId or userOfferId throws IllegalArgumentException here, which the catch
            // turns into an Error state carrying that exception.
            val cartPopup = shoppingBagRepository.removeLoyaltyOffer(requireNotNull(offerId), requireNotNull(userOfferId))

            val newContainer = CartContainer(cartPopup.data, cartPopup.offers, cartPopup.isEnrolled)

            val populatedContainer = newContainer.populated()

            cartContainerStateModifier.update(Resource.Success(populatedContainer, id))
        } catch (exception: Exception) {
            MLog.log(exception)

            cartContainerStateModifier.update(Resource.Error(exception, oldContainer, id))
        }
    }
}
