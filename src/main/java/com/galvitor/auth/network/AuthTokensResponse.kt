/*
 * Nullable access and refresh tokens returned by auth service calls.
 */
package com.galvitor.auth.network

data class AuthTokensResponse(
    val access_token: String? = null,
    val refresh_token: String? = null
)
