/*
 * Holds an optional status and message, each null when not supplied.
 */
package com.galvitor.data.api.responses

data class AddToWishlistResponse(
    val status: String? = null,
    val message: String? = null
){
    override fun toString(): String {
        return "AddToWishlistResponse(status=" + status + ", message=" + message + ")"
    }
}
