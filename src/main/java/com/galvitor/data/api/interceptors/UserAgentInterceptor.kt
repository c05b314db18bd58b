package com.galvitor.data.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app as the client of every request, as the web views do.
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", USER_AGENT)
                .header("x-user-agent", USER_AGENT)
                .build()
        )

    companion object {
        const val USER_AGENT = "StorefrontAndroidApp/2.9.1"
    }
}
