/*
 * Applies a voucher code to the shopping bag and reports progress through the cart state modifier.
 * It first publishes a loading state that carries the previous container. It then publishes either
 * a success state, holding the repository's updated cart filled in by the inherited populated()
 * extension, or an error state that keeps the previous container. The id passed in tags every
 * published resource.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.android.modules.state.containers.CartContainerStateModifier
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.exceptions.MFException
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.repositories.ShoppingBagRepository
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.UserDefaultsManagerInterface

class ApplyVoucher(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {
    suspend fun execute(
        voucherCode: String,
        id: CartContainerStateId = CartContainerStateId.ApplyPromoCode
    ) {
        // The container is read once, before loading, so the same snapshot is reused in the
        // loading state and in every error state, letting observers keep the old cart when the
        // call fails.
        val cartContainer = cartContainerStateObserver.resourceValue
        cartContainerStateModifier.update(Resource.Loading(cartContainer, id))
        try {
            val cart = shoppingBagRepository.applyVoucher(voucherCode)
            // With no earlier container, a default CartContainer serves as the base, so only the
            // cart field comes from the repository response.
            val cartContainerWithCart: CartContainer = (cartContainer ?: CartContainer()).copy(cart = cart)
            val populatedCartContainer = cartContainerWithCart.populated()
            cartContainerStateModifier.update(Resource.Success(populatedCartContainer, id))
        } catch (e: IllegalStateException) {
            MLog.w(e) { "Voucher refused" }
            cartContainerStateModifier.update(
                Resource.Error(e, cartContainer, id)
            )
        } catch (e: MFException.Unauthenticated) {
            MLog.w(e) { "Voucher refused - user not logged in" }
            cartContainerStateModifier.update(
                Resource.Error(e, cartContainer, id)
            )
        } catch (e: Exception) {
            MLog.log(e)
            cartContainerStateModifier.update(
                Resource.Error(e, cartContainer, id)
            )
        }
    }
}
