/*
 * Pairs a Cart with loyalty offers and enrollment; the defaults give an empty, unenrolled
 * container.
 */
package com.galvitor.core.models.shoppingbag

data class CartContainer(
    val cart: Cart = Cart(),
    val offers: List<LoyaltyOffer> = emptyList(),
    val isEnrolledInLoyalty: Boolean = false
)
