/*
 * Token pair serializable by kotlinx.serialization; the refresh token may be null.
 */
package com.galvitor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AuthTokens(val accessToken: String, val refreshToken: String?)
