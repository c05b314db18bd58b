/*
 * Converts a LoyaltyCart to a CartContainer, passing arguments positionally in this order.
 */
@file:JvmName("LoyaltyCartKt")

package com.galvitor.core.models.shoppingbag

fun LoyaltyCart.toCartContainer(): CartContainer = CartContainer(
    data,
    offers,
    isEnrolled
)
