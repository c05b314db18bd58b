/*
 * Passes each request through unchanged and hands the response's Set-Cookie values that begin with
 * AWSALB to the cookie manager.
 */
package com.galvitor.network.interceptors

import com.galvitor.managers.CookieManagerInterface
import okhttp3.Interceptor
import okhttp3.Response

internal class AwsResponseInterceptor(private val cookieManager: CookieManagerInterface) : Interceptor {
    companion object {
        private const val SET_COOKIE_KEY = "Set-Cookie"

        private const val AWS_PREFIX = "AWSALB"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // The prefix check is on the raw header value, so a value such as AWSALBCORS=x also
        // matches.
        val cookies = response.headers(SET_COOKIE_KEY).filter {
            it.startsWith(AWS_PREFIX)
        }

        // The manager is not called when no such cookie arrived.
        if(cookies.isNotEmpty()) cookieManager.updateCookies(cookies)
        return response
    }
}
