/*
 * Signals a successful login, optionally carrying a Product, which defaults to null.
 */
package com.galvitor.core.models.events

import com.galvitor.core.models.listings.Product

data class LoginSuccessEvent(
    val product: Product? = null,
)
