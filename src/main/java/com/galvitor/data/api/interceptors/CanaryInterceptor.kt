package com.galvitor.data.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Routes the request to the canary release, as the web views do.
 */
class CanaryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("x-canary", "true").build())
}
