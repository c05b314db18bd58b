/*
 * Renews the session by sending the stored refresh token to the repository and saving any new
 * tokens. If no tokens come back, it clears them and falls back to a full login with the saved
 * credentials. It logs out when those credentials are blank or that login fails, and returns true
 * only when tokens were obtained.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.auth.network.AuthRepository
import timber.log.Timber

class Refresh(
    private val repository: AuthRepository,
    private val getRefreshToken: GetRefreshToken,
    private val storeTokens: StoreTokens,
    private val clearTokens: ClearTokens,
    private val getCredentials: GetCredentials,
    private val login: Login,
    private val logout: Logout
)
{
    suspend fun execute(): Boolean
    {
        val refreshToken = getRefreshToken.execute()
        val tokens = repository.refresh(refreshToken)

        if (tokens != null)
        {
            storeTokens.execute(tokens)
            Timber.i("Access token refreshed")
            return true
        }

        // Cleared before the fallback, so a failed refresh leaves no stale access token behind
        // even if the login below also fails.
        clearTokens.execute()

        val credentials = getCredentials.execute()
        val username = credentials.username
        val password = credentials.password

        if (username.isBlank() || password.isBlank())
        {
            logout.execute()
            return false
        }

        return if (login.execute(username, password)) true
        else
        {
            logout.execute()
            false
        }
    }
}
