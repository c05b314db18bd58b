/*
 * Moves a cart entry to the wishlist for a signed-in user by publishing Loading with the current
 * cart, adding the product to the wishlist, removing the entry and publishing the rebuilt
 * container as Success. A signed-out user or any failure publishes Error with the unchanged cart
 * and returns false.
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

class MoveToWishlist(
  private val shoppingBagRepository: ShoppingBagRepository,
  private val cartContainerStateObserver: CartContainerStateObserver,
  private val cartContainerStateModifier: CartContainerStateModifier,
  private val userDefaultsManager: UserDefaultsManagerInterface,
  addProductInfoToCart: AddProductInfoToCart
) : BaseCartOperation(shoppingBagRepository, userDefaultsManager, addProductInfoToCart) {

  suspend fun execute(
    productCode: String,
    cartEntryNumber: Int,
    id: CartContainerStateId? = null
  ): Boolean {
    val previousCart = cartContainerStateObserver.resourceValue

    cartContainerStateModifier.update(Resource.Loading(previousCart, id))

    // Checked after Loading is published, so a signed-out caller still sees Loading followed by
    // Error.
    if (!userDefaultsManager.isLoggedIn) {
      cartContainerStateModifier.update(
        Resource.Error(
          MFException.Unauthenticated(),
          previousCart,
          id
        )
      )
      return false
    }
    return try {
      val addToWishlistResponse = shoppingBagRepository.addToWishlist(productCode)
      // The add must succeed before removal, so a rejected add leaves the cart entry in place.
      if (!addToWishlistResponse.success) throw MFException.MoveToWishlist()

      val cart = shoppingBagRepository.removeItem(cartEntryNumber)

      // Only the cart field is swapped into the previous container; with none loaded yet, a
      // default CartContainer is used.
      val updatedCartContainer =
        (previousCart ?: CartContainer()).copy(cart = cart)
          .populated()

      cartContainerStateModifier.update(
        Resource.Success(updatedCartContainer, id)
      )
      true
    } catch (e: Exception) {
      MLog.log(e)
      // Whatever was thrown, the state carries MoveToWishlist; the original exception only reaches
      // the log.
      cartContainerStateModifier.update(Resource.Error(MFException.MoveToWishlist(), previousCart, id))
      false
    }
  }
}
