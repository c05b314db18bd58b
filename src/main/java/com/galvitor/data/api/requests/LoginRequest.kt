/*
 * Serializable login body whose toString hides both fields; build it from Credentials through the
 * companion.
 */
package com.galvitor.data.api.requests

import com.galvitor.data.models.Credentials
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val j_username: String,
    val j_password: String,
) {
    override fun toString() = "LoginRequest([redacted])"

    companion object {
        /**
         * Passes login as j_username and password as j_password, by position.
         */
        fun fromCredentials(credentials: Credentials) = LoginRequest(credentials.login, credentials.password)
    }
}
