/*
 * Holds a success flag and a message, which is empty unless given.
 */
package com.galvitor.data.models

data class AddToWishlist(
    val success: Boolean,
    val message: String = ""
)
