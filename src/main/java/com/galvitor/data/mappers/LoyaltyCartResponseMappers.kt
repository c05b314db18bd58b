/*
 * Maps a loyalty cart response, using an empty Cart when the cart is absent.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.LoyaltyCartResponse
import com.galvitor.data.api.responses.toModel
import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.shoppingbag.LoyaltyCart

/**
 * The user counts as enrolled whenever an offers list is present, even an empty one.
 */
fun LoyaltyCartResponse.toModel(): LoyaltyCart = LoyaltyCart(
    data = cart?.toModel() ?: Cart(),
    isEnrolled = offers != null,
    offers = offers?.map { it.toModel() } ?: emptyList()
)
