/*
 * Shared base for cart use cases that fills a cart container with product info. Logged-in users
 * get their cart from a fresh loyalty-offers fetch, and guests get the container they passed in.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.network.repository.ShoppingBagRepository
import com.galvitor.core.models.shoppingbag.CartContainer as CartContainerModel

open class BaseCartOperation(
    private val repository: ShoppingBagRepository,
    private val userDefaultsManager: UserDefaultsManagerInterface,
    private val addProductInfoToCart: AddProductInfoToCart
) {

    protected suspend fun populated(cartContainer: CartContainerModel): CartContainerModel {
        if (userDefaultsManager.isLoggedIn()) {
            // When logged in, the passed container is ignored entirely, and cart, offers and
            // enrolment flag all come from the loyalty-offers response.
            return populateLoyaltyCartContainer()
        } else {
            val populatedCart = addProductInfoToCart.execute(cartContainer.cart)
            // copy keeps the guest container's other fields and replaces only the cart.
            return cartContainer.copy(cart = populatedCart)
        }
    }

    private suspend fun populateLoyaltyCartContainer(): CartContainerModel {
        val loyaltyCartContainer = repository.getLoyaltyOffers()
        val populatedCart = addProductInfoToCart.execute(loyaltyCartContainer.data)
        return CartContainerModel(
            cart = populatedCart,
            offers = loyaltyCartContainer.offers,
            isEnrolled = loyaltyCartContainer.isEnrolled
        )
    }
}
