/*
 * Applies the tax opt-in to the cart and reports progress through the cart state: Loading with the
 * current cart, then Success with the returned cart merged in, or Error carrying the thrown
 * exception and the previous cart.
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

class OptInToTax(
  private val shoppingBagRepository: ShoppingBagRepository,
  private val cartContainerStateObserver: CartContainerStateObserver,
  private val cartContainerStateModifier: CartContainerStateModifier,
  userDefaultsManager: UserDefaultsManagerInterface,
  addProductInfoToCart: AddProductInfoToCart

) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {

  /**
   * Unlike MoveToWishlist, it returns nothing and has no sign-in check, so callers read the
   * outcome from the published state.
   */
  suspend fun execute(id: CartContainerStateId? = null) {
    val previousCart = cartContainerStateObserver.resourceValue
    cartContainerStateModifier.update(Resource.Loading(previousCart, id))

    try {
      val cart = shoppingBagRepository.taxOptIn()


      val updatedCartContainer =
        (previousCart ?: CartContainer()).copy(cart = cart)
          .populated()

      cartContainerStateModifier.update(
        Resource.Success(updatedCartContainer, id)
      )
    } catch (e: Exception) {
      MLog.log(e)
      cartContainerStateModifier.update(Resource.Error(e, previousCart, id))
    }
  }
}
