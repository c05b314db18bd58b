/*
 * Turns a cart operation response into a Cart, or throws when the operation did not succeed.
 */
package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.exceptions.MFException
import com.galvitor.core.models.shoppingbag.Cart

private const val PROMO_CODE_AUTH_ERROR = "anonymous.user"

fun CartOperationResponse.toModel(): Cart {
    // Any result other than exactly "OK", including null, counts as a failure.
    if ("OK" != result) {
        if(reason == PROMO_CODE_AUTH_ERROR) {
            throw MFException.Unauthenticated()
        }
        // The message uses the first cart error's text, then reason, then an empty string.
        throw error(content?.errors?.firstOrNull()?.message ?: reason.orEmpty())
    }
    return content?.toModel() ?: error("Invalid response")
}
