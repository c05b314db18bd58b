package com.galvitor.data.api.interceptors

import com.galvitor.android.modules.redux.FashionStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the Riskified session id held in the store, as the web views do.
 */
class RiskifiedInterceptor(private val store: FashionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("x-session-id", store.currentState.riskifiedSessionID)
                .build()
        )
}
