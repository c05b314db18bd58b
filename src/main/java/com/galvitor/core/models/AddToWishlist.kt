/*
 * Holds a wishlist-add outcome: a success flag and a message, empty by default.
 */
package com.galvitor.core.models

data class AddToWishlist(val success: Boolean, val message: String = ""){}
