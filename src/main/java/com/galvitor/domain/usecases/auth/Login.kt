package com.galvitor.domain.usecases.auth

import com.galvitor.data.api.requests.LoginRequest
import com.galvitor.data.api.responses.toModel
import com.galvitor.data.api.services.AuthApi
import com.galvitor.data.api.services.UserApi
import com.galvitor.data.exceptions.HttpException
import com.galvitor.data.exceptions.InvalidCredentialsException
import com.galvitor.data.exceptions.isConnectivityError
import com.galvitor.data.exceptions.responseCode
import com.galvitor.data.mappers.toAuthTokens
import com.galvitor.data.models.Credentials
import com.galvitor.data.models.LoginState
import com.galvitor.data.models.Name
import com.galvitor.data.models.UserState
import com.galvitor.data.models.trackers.Tracker
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.data.persistence.SecurePreferencesData
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

/**
 * The actual login call requires a couple of steps - first we get oAuth tokens,
 * then we log in the session, and finally we get a consolidated user state.
 * Also handles errors here - exceptions -> results - that are easier for clients to use.
 */
class Login(
    private val authApi: AuthApi,
    private val userApi: UserApi,
    private val prefs: PreferencesData,
    private val securePrefs: SecurePreferencesData,
    private val appScope: CoroutineScope,
    private val tracker: Tracker,
    private val analyticsManager: AnalyticsManager,
) {
    companion object {
        const val FAILURE_KEY = "login-failure-key"
        const val ACCOUNT_DISABLED = "login.error.account.disabled"
        const val ACCOUNT_INACTIVE = "login.error.account.inactive"
    }

    enum class Result  {
        SUCCESS, INVALID, LOCKED, INACTIVE, CHALLENGE_FAILED, WEB_FAILED, WEB_TIMEOUT,
    }

    /**
     * Launched in the app scope so the login can finish even if the caller goes away; results
     * reach the listener on the main thread.
     */
    fun fromJava(source: String, newAccount: Boolean, credentials: Credentials, listener: (Result) -> Unit) {
        appScope.launch {
            try {
                invoke(newAccount, credentials)

                // Tracking happens only after a successful login.
                analyticsManager.track("native_oauth")
                tracker.trackAction("native_oauth", mapOf("method" to source))

                withContext(Dispatchers.Main) {
                    listener.invoke(Result.SUCCESS)
                }
            } catch (e: InvalidCredentialsException) {
                // A missing status code falls back to 400, which maps to INVALID unless the
                // failure is a connectivity error.
                val responseCode = e.responseCode()
                val httpStatusCode = responseCode ?: HttpURLConnection.HTTP_BAD_REQUEST
                val consumerError = (e.cause as? HttpException)
                    ?.response
                    ?.let { it.header(FAILURE_KEY) }

                // Order matters: a connectivity error without a status is checked first, 400 and
                // 403 win over the consumer error, and connectivity is otherwise only checked
                // when no status or consumer-error rule matched.
                val eventResult = when {
                    responseCode == null && e.isConnectivityError() -> Result.WEB_TIMEOUT
                    httpStatusCode == HttpURLConnection.HTTP_BAD_REQUEST -> Result.INVALID
                    httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN -> Result.CHALLENGE_FAILED
                    consumerError == ACCOUNT_DISABLED -> Result.LOCKED
                    consumerError == ACCOUNT_INACTIVE -> Result.INACTIVE
                    httpStatusCode == HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        // assume this is an expected 500 error (wrong username/password)
                        MLog.w("Found expected 500 error - failed login")
                        Result.INVALID
                    }
                    e.isConnectivityError() -> Result.WEB_TIMEOUT
                    else -> {
                        MLog.w("Unexpected login error")
                        MLog.log(e)
                        Result.WEB_FAILED
                    }
                }
                withContext(Dispatchers.Main) { listener.invoke(eventResult) }
            }
        }
    }

    /**
     * Auth and session failures surface as InvalidCredentialsException; a failed details fetch
     * does not throw.
     */
    @Throws(InvalidCredentialsException::class)
    suspend operator fun invoke(newAccount: Boolean, credentials: Credentials) : UserState {
        // get auth tokens and log in the session
        try {
            val response = authApi.authLogin(credentials.login, credentials.password)

            securePrefs.authTokens.setValue(response.toAuthTokens())

            authApi.sessionLogin( newAccount, LoginRequest.fromCredentials(credentials))

            // Credentials are stored only after both the token and session calls succeed.
            securePrefs.credentials.setValue(credentials)
        } catch (e: Exception) {
            // Every failure above, network ones included, is wrapped so fromJava can read the
            // cause's HTTP response.
            throw InvalidCredentialsException(e)
        }

        // now get user state
        val loggedInUserState = try {
            val customerDetails = userApi.getCustomerDetails().toModel()

            UserState(
                name = Name(customerDetails.firstName, customerDetails.lastName),
                email = customerDetails.email,
                loginState = LoginState.LOGGED_IN,
                firstAccess = customerDetails.firstAccessCustomer,
            )
        } catch (e: Exception) {
            // Login still counts as successful; a generic logged-in state is used instead.
            MLog.w("Couldn't get user details after login")
            UserState.LOGGED_IN_USER
        }
        // Saved whether or not details loaded; IsGuest reads this stored state.
        prefs.userState.setValue(loggedInUserState)

        return loggedInUserState
    }
}
