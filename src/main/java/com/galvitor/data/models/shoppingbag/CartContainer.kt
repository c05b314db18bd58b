/*
 * Pairs a cart with loyalty offers and a loyalty-enrolment flag.
 */
package com.galvitor.data.models.shoppingbag

/**
 * Defaults give an empty cart, no offers and not enrolled.
 */
data class CartContainer(
        val cart: Cart = Cart(),
        val offers: List<LoyaltyOffer> = listOf(),
        val isEnrolledInLoyalty: Boolean = false
)
