/*
 * Exchanges credentials or a refresh token for tokens with the auth service, using fixed client
 * values from the companion object and mapping the response with toModel. Either call logs any
 * exception and returns null, so callers cannot tell a rejected login from a network failure.
 */
package com.galvitor.data.repositories

import com.galvitor.data.api.services.AuthService
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.AuthCredentials
import com.galvitor.data.models.AuthTokens
import com.galvitor.data.utilities.logging.MLog

class AuthRepository(private val service: AuthService) {

  suspend fun login(credentials: AuthCredentials): AuthTokens? =
    try {
      service.login(
        client_id = CLIENT_ID,
        client_secret = SECRET,
        grant_type = GRANT_PASSWORD,
        username = credentials.username,
        password = credentials.password
      ).toModel()
    } catch (e: Exception) {
      MLog.log(e)
      null
    }

  /**
   * Sends the refresh grant with the same client id and client secret that login uses.
   */
  suspend fun refresh(refreshToken: String): AuthTokens? =
    try {
      service.refresh(
        client_id = CLIENT_ID,
        client_secret = SECRET,
        grant_type = GRANT_REFRESH,
        refresh_token = refreshToken
      ).toModel()
    } catch (e: Exception) {
      MLog.log(e)
      null
    }

  companion object {
    private const val CLIENT_ID = "mobile_android"
    private const val GRANT_PASSWORD = "password"
    private const val GRANT_REFRESH = "refresh_token"
    private const val SECRET = "secret"
  }
}
