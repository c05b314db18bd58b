/*
 * Switches one cart entry to another variant through the repository, moves the shared
 * cart-container state from loading to success or error, and returns whether it succeeded. The
 * entry is chosen by entryNumber, and the variant string is passed on unchanged.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.network.repository.ShoppingBagRepository
import com.galvitor.state.containers.CartContainerStateId
import com.galvitor.state.containers.CartContainerStateModifier
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource
import kotlin.coroutines.cancellation.CancellationException

import timber.log.Timber

class UpdateItemSize(
    private val shoppingBagRepository: ShoppingBagRepository,
    private val cartContainerStateObserver: CartContainerStateObserver,
    private val cartContainerStateModifier: CartContainerStateModifier,
    userDefaultsManager: UserDefaultsManagerInterface,
    addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {

    suspend fun execute(
        entryNumber: Int,
        variant: String,
        id: CartContainerStateId? = null
    ): Boolean {
        val currentCartContainer = cartContainerStateObserver.getResourceValue()

        cartContainerStateModifier.update(Resource.Loading(currentCartContainer, id))

        return try {
            // The same id goes into the loading, success and error updates, so observers can match
            // each state to this request.
            val cart = shoppingBagRepository.updateSize(entryNumber, variant)

            val updatedContainer = (currentCartContainer ?: CartContainer()).copy(cart = cart)

            val populated = updatedContainer.populated()

            cartContainerStateModifier.update(Resource.Success(populated, id))

            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)

            cartContainerStateModifier.update(Resource.Error(e, currentCartContainer, id))

            false
        }
    }
}
