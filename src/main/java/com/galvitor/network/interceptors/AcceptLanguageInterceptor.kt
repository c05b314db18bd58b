/*
 * Adds the user's current language from store state to each outgoing request as two headers,
 * x-accept-language and Accept-Language, both built by the same helper. The language is read on
 * every request, so a change in user state applies to the next call.
 */
package com.galvitor.network.interceptors

import com.galvitor.network.core.extensions.buildLanguageHeader
import com.galvitor.redux.FashionStore
import okhttp3.Interceptor
import okhttp3.Response

internal class AcceptLanguageInterceptor(private val store: FashionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.addHeader("x-accept-language", buildLanguageHeader(store.currentState.userState.language))
        requestBuilder.addHeader("Accept-Language", buildLanguageHeader(store.currentState.userState.language))
        return chain.proceed(requestBuilder.build())
    }
}
