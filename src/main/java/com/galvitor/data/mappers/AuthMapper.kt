/*
 * Maps tokens to AuthTokens; a null access token becomes empty, the refresh token passes
 * unchanged.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.AuthTokensResponse
import com.galvitor.data.models.AuthTokens

fun AuthTokensResponse.toAuthTokens() = AuthTokens(
    access_token ?: "", refresh_token
)
