/*
 * Checks credentials through the Login use case and maps the outcome to LoginUseCase.Result. True
 * gives SUCCESS and false gives INVALID. An IOException gives WEB_TIMEOUT for socket timeouts and
 * WEB_FAILED otherwise. Success and failure are each tracked twice: as an analytics event and as a
 * tracker action carrying the source as "method".
 */
package com.galvitor.android.managers

import com.galvitor.auth.domain.usecase.Login
import com.galvitor.core.models.Credentials
import com.galvitor.tracking.trackers.Tracker
import timber.log.Timber
import java.io.IOException
import java.net.SocketTimeoutException

class OAuthUseCase(
        private val tracker: Tracker,
        private val analyticsManager: AnalyticsManager,
        private val authLogin: Login
) {

    suspend fun execute(source: String, credentials: Credentials): LoginUseCase.Result {
        Timber.i("Validating OAuth for user ${credentials.login}")

        try {
            val response = authLogin.execute(credentials.login, credentials.password)

            // SUCCESS
            if (response) {
                // Track login - old
                analyticsManager.track("native_oauth")

                // Track login - new
                val sl = mapOf("method" to source)
                tracker.trackAction("native_oauth", sl)

                return LoginUseCase.Result.SUCCESS
            }

            // Track login error - old
            analyticsManager.track("native_oauth_failed")

            // Track login error - new
            val sl = mapOf("method" to source)
            tracker.trackAction("native_oauth_failed", sl)

            return LoginUseCase.Result.INVALID
        } catch (error: IOException) {
            Timber.e(error)
            // SocketTimeoutException is a subclass of IOException, so it lands in this catch and
            // is told apart here.
            return if (error is SocketTimeoutException) {
                LoginUseCase.Result.WEB_TIMEOUT
            } else {
                LoginUseCase.Result.WEB_FAILED
            }
        }

    }
}
