/*
 * Re-establishes an authenticated session for a user whose local state is logged in. If the
 * authorisation check fails, the stored credentials are exchanged for new auth tokens, which are
 * saved, and then a session login is made with the same credentials. Any failure in that exchange
 * is logged and rethrown as InvalidCredentialsException. A callback wrapper launches the same flow
 * on the main dispatcher for Java callers.
 */
package com.galvitor.domain.usecases.auth

import com.galvitor.data.api.requests.LoginRequest
import com.galvitor.data.api.services.AuthApi
import com.galvitor.data.exceptions.InvalidCredentialsException
import com.galvitor.data.exceptions.NoCredentialsException
import com.galvitor.data.exceptions.getResponseCode
import com.galvitor.data.mappers.toAuthTokens
import com.galvitor.data.models.LoginState
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.data.persistence.SecurePreferencesData
import com.galvitor.data.utilities.logging.MLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

/**
 * Logs in again with the stored credentials when the user is logged in but no longer authorised
 */
class SyncAuthState(
    private val isAuthorised: IsAuthorised,
    private val securePreferencesData: SecurePreferencesData,
    private val prefs: PreferencesData,
    private val authApi: AuthApi,
    private val scope: CoroutineScope
) {

    @Throws(InvalidCredentialsException::class)
    suspend operator fun invoke() {
        MLog.i { "SyncAuthState: current local login state: ${prefs.userState.value.loginState}" }

        // Nothing is done unless the local state is LOGGED_IN, so other states return without any
        // network call.
        if (prefs.userState.value.loginState != LoginState.LOGGED_IN) return

        if (!isAuthorised.invoke()) {
            // Missing credentials throw NoCredentialsException outside the try, so that exception
            // is not wrapped as InvalidCredentialsException.
            val storedCredentials =
                securePreferencesData.credentials.value ?: throw NoCredentialsException()
            try {
                // get authentication tokens
                val tokenResponse = authApi.authLogin(
                    login = storedCredentials.login,
                    password = storedCredentials.password
                )
                val authTokens = tokenResponse.toAuthTokens()
                MLog.i { "SyncAuthState: new auth tokens received" }
                // Tokens are saved before the session login, so they stay stored even if that
                // later call fails.
                securePreferencesData.authTokens.setValue(authTokens)

                // start a session with the same credentials
                authApi.sessionLogin(false, LoginRequest.fromCredentials(storedCredentials))
            } catch (e: Exception) {
                // A 500 response is only logged as a warning rather than as an error; every
                // exception, whatever its code, is still rethrown below.
                when (e.getResponseCode()) {
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        MLog.w { "Got an expected 500 login error - assuming incorrect credentials" }
                    }
                    else -> {
                        MLog.log(e) { "SyncAuthState: error logging in" }
                    }
                }
                throw InvalidCredentialsException(e)
            }
        }
    }

    fun fromJava(callback: (Boolean) -> Unit) {
        MLog.i { "SyncAuthState: running from Java" }
        scope.launch(Dispatchers.Main) {
            try {
                invoke()
                callback(true)
            } catch (e: InvalidCredentialsException) {
                MLog.w("$e while syncing auth state")
                callback(false)
            } catch (e: Exception) {
                // Any other Exception also yields false instead of propagating out of the launched
                // coroutine.
                MLog.log(e)
                callback(false)
            }
        }
    }
}
