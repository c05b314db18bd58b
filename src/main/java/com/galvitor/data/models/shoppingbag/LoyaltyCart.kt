/*
 * Wraps a cart with a loyalty enrollment flag and a list of loyalty offers.
 */
package com.galvitor.data.models.shoppingbag

data class LoyaltyCart(
    val data: Cart = Cart(),
    val isEnrolled: Boolean = false,
    val offers: List<LoyaltyOffer> = listOf()
)
