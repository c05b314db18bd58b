/*
 * Maps a loyalty cart response to LoyaltyCart. hasOffer is true whenever offers is non-null, even
 * if the array is empty, and a missing cart becomes Cart().
 */
package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.shoppingbag.Cart
import com.galvitor.core.models.shoppingbag.LoyaltyCart

fun LoyaltyCartResponse.toModel(): LoyaltyCart {
    return LoyaltyCart(
            cart = this.cart?.toModel() ?: Cart(),
            hasOffer = offers != null,
            offers = offers?.map { it.toModel() } ?: emptyList()
    )
}
