/*
 * Gives cart use cases a shared way to fill in a cart container after the cart changes, choosing
 * between loyalty data and plain product info depending on login state.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.models.shoppingbag.LoyaltyCart
import com.galvitor.data.repositories.ShoppingBagRepository
import com.galvitor.domain.managers.UserDefaultsManagerInterface

open class BaseCartOperation(
    private val repository: ShoppingBagRepository,
    private val userDefaultsManager: UserDefaultsManagerInterface,
    private val addProductInfoToCart: AddProductInfoToCart
) {
    private suspend fun populateLoyaltyCartContainer(): CartContainer {
        val loyaltyCart: LoyaltyCart = repository.getLoyaltyOffers()
        val cart: Cart = addProductInfoToCart.execute(loyaltyCart.data)
        return CartContainer(cart, loyaltyCart.offers, loyaltyCart.isEnrolled)
    }

    /**
     * When the user is logged in, the receiver is ignored and a new container is built from the
     * repository's loyalty offers. Otherwise only the receiver's cart gets product info added, and
     * its other fields are kept.
     */
    suspend fun CartContainer.populated(): CartContainer {
        return if (userDefaultsManager.isLoggedIn()) {
            populateLoyaltyCartContainer()
        } else {
            val cart = addProductInfoToCart.execute(this.cart)
            copy(cart = cart)
        }
    }
}
