/*
 * Attaches a bearer token to each request. When the server answers 401, it refreshes the tokens
 * once and retries with the new token. The refresh blocks the calling thread, and a second 401
 * goes back to the caller unchanged.
 */
package com.galvitor.data.api.interceptors

import com.galvitor.data.exceptions.OAuthFailureException
import com.galvitor.domain.usecases.auth.GetAccessToken
import com.galvitor.domain.usecases.auth.RefreshTokens
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(private val refreshTokens: RefreshTokens, private val getAccessToken: GetAccessToken) : Interceptor {

    companion object {
        private const val AUTH_HEADER = "Authorization"
        private const val NOT_AUTH = 401
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBuilder = chain.request().newBuilder()
        addToken(requestBuilder)
        val response = chain.proceed(requestBuilder.build())

        if (response.code == NOT_AUTH) {
            // The first response is closed before proceeding again, so its connection and body are
            // released before the retry.
            response.close()
            // Blocks this OkHttp thread until the refresh ends. A failed refresh reaches the
            // caller as an OAuthFailureException.
            runBlocking { if (!refreshTokens()) throw OAuthFailureException("Failed to refresh OAuth") }

            // The retry is rebuilt from the original request rather than the first builder,
            // because addHeader appends and would otherwise send two Authorization headers.
            requestBuilder = chain.request().newBuilder()
            addToken(requestBuilder)

            return chain.proceed(requestBuilder.build())
        }

        return response
    }

    private fun addToken(requestBuilder: Request.Builder) {
        val token = getAccessToken()
        // A null or blank token leaves the request without an Authorization header.
        if (!token.isNullOrBlank()) requestBuilder.addHeader(AUTH_HEADER, "Bearer $token")
    }
}
