/*
 * Maps a token response to AuthTokens, turning each null token into an empty string.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.AuthTokensResponse
import com.galvitor.data.models.AuthTokens

fun AuthTokensResponse.toModel(): AuthTokens = AuthTokens(
    access_token ?: "",
    refresh_token ?: ""
)
