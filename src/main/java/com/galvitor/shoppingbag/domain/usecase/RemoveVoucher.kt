/*
 * Removes a voucher code from the cart through the repository and mirrors the call's progress in
 * the shared cart-container state. The state goes to loading with the current container. On
 * success it holds the returned cart merged into that container and passed through populated(). On
 * any error it holds the unchanged earlier container.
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

class RemoveVoucher(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {

    suspend fun execute(
        voucherCode: String,
        id: CartContainerStateId? = null
    ) {
        // Read before loading is published, so the error branch can restore this same snapshot; it
        // is null when no container has been stored yet.
        val currentCartContainer = cartContainerStateObserver.getResourceValue()

        cartContainerStateModifier.update(Resource.Loading(currentCartContainer, id))

        try {
            val cart = shoppingBagRepository.removeVoucher(voucherCode)

            // With no earlier container a default CartContainer() is used; only the cart field is
            // replaced by the server reply, and every other field keeps its earlier value.
            val updatedContainer = (currentCartContainer ?: CartContainer()).copy(cart = cart)

            val populated = updatedContainer.populated()

            cartContainerStateModifier.update(Resource.Success(populated, id))
        } catch (e: Exception) {
            Timber.e(e)

            cartContainerStateModifier.update(Resource.Error(e, currentCartContainer, id))
        }
    }
}
