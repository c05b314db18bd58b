/*
 * Pairs a Cart with loyalty enrolment status and available offers.
 */
package com.galvitor.core.models.shoppingbag

data class LoyaltyCart(
    val data: Cart = Cart(),
    val isEnrolled: Boolean = false,
    val offers: List<LoyaltyOffer> = emptyList()
)
