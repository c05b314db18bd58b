/*
 * Applies a voucher code to the cart and publishes the outcome through the shared cart container
 * state under id, which defaults to the promo-code slot. It reads the current value once, marks it
 * Loading and calls the repository. It then publishes Success, or on any exception logs it and
 * publishes Error carrying the earlier value.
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

class ApplyVoucher(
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
  suspend  fun execute(voucherCode: String, id: CartContainerStateId = CartContainerStateId.ApplyPromoCode) {
        val updatedResourceValue = cartContainerStateObserver.getResourceValue()

        cartContainerStateModifier.update(
            Resource.Loading(
                resourceValue = updatedResourceValue,
                id = id
            )
        )
        try {
            val cart = shoppingBagRepository.applyVoucher(
                code = voucherCode
            )
            // Only the cart field of the earlier container is swapped and its other fields are
            // kept; with no earlier value, a default CartContainer is the base.
            cartContainerStateModifier.update(
                Resource.Success(
                    resourceValue = (updatedResourceValue?:
                        CartContainer()
                    ).copy(
                        cart = cart
                    ).populated(),
                    id = id
                )
            )
        } catch (exception: Exception) {
            Timber.e(exception)
            // The pre-call snapshot is published again, so the state value returns to what it was
            // before Loading.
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
