/*
 * Maps a nullable wishlist response: success only if status equals "SUCCESS"; message defaults to
 * empty.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.AddToWishlistResponse
import com.galvitor.data.models.AddToWishlist

fun AddToWishlistResponse?.toModel(): AddToWishlist = AddToWishlist(
    "SUCCESS" == this?.status,
    this?.message ?: ""
)
