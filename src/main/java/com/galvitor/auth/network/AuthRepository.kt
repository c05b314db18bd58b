/*
 * Wraps the auth service's password grant and refresh-token grant calls, sending the fixed client
 * id, secret and grant type with each request, and maps the response to AuthTokens, logging and
 * returning null on any exception.
 */
package com.galvitor.auth.network

import com.galvitor.auth.models.AuthTokens
import com.galvitor.auth.models.Credentials
import timber.log.Timber

class AuthRepository(private val service: AuthService) {

    suspend fun login(credentials: Credentials): AuthTokens? {
        return try {
            val response = service.login(
                CLIENT_ID,
                SECRET,
                GRANT_PASSWORD,
                credentials.username,
                credentials.password
            )
            // A response with missing tokens becomes empty strings through toModel, so a non-null
            // result can still hold blank tokens.
            response.toModel()
        } catch (e: Exception) {
            Timber.e(e)
            // Null signals any failure.
            null
        }
    }

    suspend fun refresh(refreshToken: String): AuthTokens? {
        return try {
            val response = service.refresh(
                CLIENT_ID,
                SECRET,
                GRANT_REFRESH,
                refreshToken
            )
            response.toModel()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    companion object {
        private const val CLIENT_ID = "mobile_android"
        private const val SECRET = "secret"
        private const val GRANT_PASSWORD = "password"
        private const val GRANT_REFRESH = "refresh_token"

    }

}
