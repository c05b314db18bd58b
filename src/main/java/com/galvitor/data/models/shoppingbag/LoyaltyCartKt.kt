/*
 * Converts a LoyaltyCart into a CartContainer that carries the same cart, offers and enrollment
 * flag.
 */
@file:JvmName("LoyaltyCartKt")

package com.galvitor.data.models.shoppingbag

fun LoyaltyCart.toCartContainer(): CartContainer {
    return CartContainer(cart = this.data, offers = this.offers, this.isEnrolled)
}
