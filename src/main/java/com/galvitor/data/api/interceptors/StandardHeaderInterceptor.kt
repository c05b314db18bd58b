package com.galvitor.data.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The headers every app request carries: its source and user agent.
 */
class StandardHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("x-source", "Storefront-Android-App")
                .header("User-Agent", UserAgentInterceptor.USER_AGENT)
                .header("x-user-agent", UserAgentInterceptor.USER_AGENT)
                .build()
        )
}
