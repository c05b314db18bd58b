/*
 * Logs in with a username and password. The repository exchanges the credentials for tokens. On
 * success, both the tokens and the credentials are persisted so Refresh can log in again later. On
 * failure, stored tokens and credentials are cleared and the legacy logout also runs.
 */
package com.galvitor.auth.domain.usecase

import com.galvitor.auth.models.Credentials
import com.galvitor.auth.network.AuthRepository
import com.galvitor.managers.LogoutInterface
import timber.log.Timber

class Login(
    private val repository: AuthRepository,
    private val storeCredentials: StoreCredentials,
    private val clearCredentials: ClearCredentials,
    private val storeTokens: StoreTokens,
    private val clearTokens: ClearTokens,
    private val legacyLogout: LogoutInterface
)
{
    suspend fun execute(username: String, password: String): Boolean
    {
        val credentials = Credentials(username, password)

        val success = authLogin(credentials)

        // Runs only after authLogin has already cleared the stored tokens and credentials.
        if (!success)
            legacyLogout.execute()

        return success
    }

    private suspend fun authLogin(credentials: Credentials): Boolean
    {
        val tokens = repository.login(credentials)

        // No tokens came back, so clearing the old ones stops later reads from returning values
        // from an earlier session.
        if (tokens == null)
        {
            clearTokens.execute()
            clearCredentials.execute()
            Timber.i("OAuth login failed")
            return false
        }

        storeTokens.execute(tokens)
        storeCredentials.execute(credentials)
        Timber.i("Access token received")
        return true
    }
}
