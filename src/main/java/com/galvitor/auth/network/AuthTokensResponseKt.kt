/*
 * Maps a token response to AuthTokens, turning null tokens into empty strings.
 */
package com.galvitor.auth.network

import com.galvitor.auth.models.AuthTokens

fun AuthTokensResponse.toModel(): AuthTokens =
    AuthTokens(access_token ?: "", refresh_token ?: "")
