/*
 * Serializable token reply whose snake_case field names match the JSON keys directly. Every field
 * is nullable with a null default, so a missing key decodes to null.
 */
package com.galvitor.data.api.responses

import kotlinx.serialization.Serializable

@Serializable
data class AuthTokensResponse(
    val access_token: String? = null,
    val token_type: String? = null,
    val refresh_token: String? = null,
    val expires_in: Int? = null,
    val scope: String? = null,
    val jti: String? = null
){
    override fun toString(): String {
        return "AuthTokensResponse(access_token=" + access_token + ", token_type=" + token_type + ", refresh_token=" + refresh_token + ", expires_in=" + expires_in + ", scope=" + scope + ", jti=" + jti + ")"
    }
}
