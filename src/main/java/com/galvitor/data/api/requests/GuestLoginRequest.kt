/*
 * Serializable request body with one email field, which toString masks.
 */
package com.galvitor.data.api.requests

import kotlinx.serialization.Serializable

@Serializable
data class GuestLoginRequest(
    val email: String
) {
    override fun toString() = "GuestLoginRequest(email=[redacted])"
}
