/*
 * Passes every Set-Cookie value from each response to the cookie manager and records the
 * login-failure-message header in the database under loginError.
 */
package com.galvitor.network.interceptors

import com.galvitor.managers.CookieManagerInterface
import com.galvitor.data.persistence.KeyValueDatabase
import okhttp3.Interceptor
import okhttp3.Response

internal class ReceivedCookiesInterceptor(
    private val database: KeyValueDatabase,
    private val cookieManager: CookieManagerInterface
) : Interceptor {
    companion object {
        private const val SET_COOKIE_KEY = "Set-Cookie"

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cookies = response.headers(SET_COOKIE_KEY)

        if (cookies.isNotEmpty()) cookieManager.updateCookies(cookies)

        // The key is overwritten on every response, with an empty string when the header is
        // missing or empty, so a stored message lasts only until the next response arrives.
        response.header("login-failure-message").run {
            if (this != null && this.isNotEmpty()) {
                database.put("loginError", this)
            } else {
                database.put("loginError", "")
            }
        }

        return response
    }
}
