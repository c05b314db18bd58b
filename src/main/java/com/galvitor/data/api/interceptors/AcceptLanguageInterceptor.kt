/*
 * Adds the user's language to each request as both x-accept-language and Accept-Language. The
 * language is read from the store's current state every time, and en_GB is sent as en-GB.
 */
package com.galvitor.data.api.interceptors

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.common.buildLanguageHeader
import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor(private val store: FashionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // addHeader appends rather than replaces, so any language header already on the request
        // stays alongside these.
        requestBuilder.addHeader("x-accept-language", store.currentState.userState.language.buildLanguageHeader())
        requestBuilder.addHeader("Accept-Language", store.currentState.userState.language.buildLanguageHeader())
        return chain.proceed(requestBuilder.build())
    }
}
