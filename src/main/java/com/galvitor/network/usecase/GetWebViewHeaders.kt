/*
 * Builds the header map for web view requests from the store's current language and session ID,
 * adding a canary flag when configured.
 */
package com.galvitor.network.usecase

import com.galvitor.network.core.extensions.buildLanguageHeader
import com.galvitor.redux.FashionStore
import okhttp3.internal.toImmutableMap

class GetWebViewHeaders(
    private val store: FashionStore,
    private val isCanary: Boolean
) {
    fun execute(): Map<String, String> {
        // Language and session values are read from the store on each call, so the map reflects
        // state at call time.
        val headers = mutableMapOf<String, String>(
            "x-source" to "Shop-Android-App",
            "x-user-agent" to "MFAndroidApp/2.4.1",
            "User-Agent" to "MFAndroidApp/2.4.1",
            "x-accept-language" to buildLanguageHeader(store.currentState.userState.language),
            "Accept-Language" to buildLanguageHeader(store.currentState.userState.language),
            "x-session-id" to store.currentState.riskifiedSessionID,
        )
        // Only canary instances send this header; otherwise it is absent rather than false.
        if (isCanary) headers["x-canary"] = "true"
        return headers.toImmutableMap()
    }
}
