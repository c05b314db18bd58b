/*
 * Removes a voucher code from the cart and mirrors the request on the shared cart state: Loading
 * with the current container, then either Success with the container holding the returned cart, or
 * Error with the caught exception and the old container.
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

class RemoveVoucher(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {
    suspend fun execute(voucherCode: String?, id: CartContainerStateId? = null) {
        val oldContainer = cartContainerStateObserver.resourceValue

        cartContainerStateModifier.update(Resource.Loading(oldContainer, id))

        try {
            // A null voucherCode throws IllegalArgumentException before any repository call and
            // ends in the Error state.
            val shoppingBag = shoppingBagRepository.removeVoucher(requireNotNull(voucherCode))

            // Keeps every other field of the existing container and swaps in the returned cart;
            // with no container yet, a default one is used.
            val newContainer = (oldContainer ?: CartContainer()).copy(cart = shoppingBag)

            val populatedContainer = newContainer.populated()

            cartContainerStateModifier.update(Resource.Success(populatedContainer, id))
        } catch (exception: Exception) {
            MLog.log(exception)

            cartContainerStateModifier.update(Resource.Error(exception, oldContainer, id))
        }
    }
}
