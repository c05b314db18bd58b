/*
 * Event payload that carries an optional product, which is null unless one is passed in.
 */
package com.galvitor.data.models.events

import com.galvitor.data.models.listings.Product

data class LoginSuccessEvent(
    val product: Product? = null
)
