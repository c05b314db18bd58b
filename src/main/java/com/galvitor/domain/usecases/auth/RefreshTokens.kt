/*
 * Renews the stored auth tokens, first by trading the saved refresh token and then by logging in
 * again with the saved credentials. It returns true as soon as either call's response has been
 * mapped and written to securePrefs.authTokens, and false otherwise.
 */
package com.galvitor.domain.usecases.auth

import com.galvitor.data.api.services.AuthApi
import com.galvitor.data.mappers.toAuthTokens
import com.galvitor.data.persistence.SecurePreferencesData
import com.galvitor.data.utilities.logging.MLog

class RefreshTokens(
    private val authApi: AuthApi,
    private val securePrefs: SecurePreferencesData
) {
    suspend operator fun invoke(): Boolean {
        try {
            // first, try refresh
            val refreshToken = securePrefs.authTokens.value?.refreshToken
            // A missing refresh token falls through to the credential login, exactly as a failed
            // refresh does.
            if (refreshToken != null) {
                securePrefs.authTokens.setValue(authApi.authRefresh(refreshToken).toAuthTokens())
                return true
            }
        } catch (error: Exception) {
            // error refreshing credentials, try login
            MLog.v("Error refreshing credentials, trying with stored credentials...")
        }
        // login with stored credentials, or fail
        try {
            val credentials = securePrefs.credentials.value
            if (credentials != null) {
                securePrefs.authTokens.setValue(authApi.authLogin(credentials.login, credentials.password).toAuthTokens())
                return true
            }
        } catch (error: Exception) {
        }
        // This is reached when no credentials are stored or when the login call threw; in either
        // case the old tokens are left untouched.
        return false
    }
}
