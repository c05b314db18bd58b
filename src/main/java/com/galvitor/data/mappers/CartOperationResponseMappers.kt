/*
 * Turns a cart operation response into a Cart when result is "OK"; any other result becomes a
 * thrown exception.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.CartOperationResponse
import com.galvitor.data.api.responses.toModel
import com.galvitor.data.models.exceptions.MFException
import com.galvitor.data.models.shoppingbag.Cart

private const val PROMO_CODE_AUTH_ERROR = "anonymous.user"

fun CartOperationResponse.toModel(): Cart = if ("OK" == result) {
    // An OK result with null content still fails, as an IllegalStateException.
    content?.toModel() ?: throw IllegalStateException("Invalid response")
} else {
    // Reason "anonymous.user" maps to MFException.Unauthenticated; other reasons fall through to
    // message extraction.
    if (reason == PROMO_CODE_AUTH_ERROR) {
        throw MFException.Unauthenticated()
    } else {
        // Prefers the first content error's message; without one, the reason, or empty, becomes
        // the message.
        val errorMessage =
            content?.errors?.firstOrNull()?.let { errorResponse ->
                errorResponse.message
            }
        if (errorMessage != null) {
            throw IllegalStateException(errorMessage)
        } else {
            throw IllegalStateException(reason ?: "")
        }
    }
}
