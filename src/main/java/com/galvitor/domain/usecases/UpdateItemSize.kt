/*
 * Changes the size variant of one cart entry through the repository and publishes the cart state
 * as a Resource around that call: Loading before it, then Success with the returned cart or Error
 * with the exception. The container read at the start is the fallback value in Loading and Error
 * and the base for the Success copy.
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
import kotlin.coroutines.cancellation.CancellationException

class UpdateItemSize(
  private val shoppingBagRepository: ShoppingBagRepository,
  private val cartContainerStateObserver: CartContainerStateObserver,
  private val cartContainerStateModifier: CartContainerStateModifier,
  userDefaultsManager: UserDefaultsManagerInterface,
  addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {
  /**
   * Returns true on success and false on any other exception. Failures are also published as
   * Resource.Error; only cancellation is thrown to the caller.
   */
  suspend fun execute(entryNumber: Int, variant: String, id: CartContainerStateId? = null): Boolean {
    // Read once before Loading, so all three published states share this same snapshot.
    val currentValue = cartContainerStateObserver.resourceValue

    cartContainerStateModifier.update(Resource.Loading(currentValue, id))

    return try {
      val cart = shoppingBagRepository.updateSize(entryNumber, variant)

      // With no prior container, a default CartContainer receives the returned cart, and
      // populated() runs on the copy before it is published.
      val cartContainer = currentValue ?: CartContainer()
      cartContainerStateModifier.update(Resource.Success(cartContainer.copy(cart = cart).populated(), id))
      true
    } catch (exception: CancellationException) {
      throw exception
    } catch (exception: Exception) {
      MLog.log(exception)
      cartContainerStateModifier.update(Resource.Error(exception, currentValue, id))
      false
    }
  }
}
