package com.galvitor.domain.usecases.auth

import com.galvitor.data.models.AuthTokens
import com.galvitor.data.persistence.SecurePreferencesData

/**
 * Use case for retrieving the user's access token.
 * Returns null if the user is not authenticated or token is unavailable.
 */
class GetAccessToken(
  private val securePrefs: SecurePreferencesData
) {
  /**
   * Reads the stored tokens on each call. No refresh or expiry check is done here.
   */
  operator fun invoke(): String? {
    val tokens: AuthTokens? = securePrefs.authTokens.value
    return tokens?.accessToken
  }
}
