/*
 * Builds HTTP headers for web view requests from the store's current state. They hold fixed source
 * and user-agent values, both language headers built from the user's language, and x-session-id
 * from riskifiedSessionID. x-canary is added only when the instance was created with isCanary.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.common.buildLanguageHeader

class GetWebViewHeaders
constructor(
    private val store: FashionStore,
    private val isCanary: Boolean
) {

    fun execute(): Map<String, String> {
        val acceptLanguage = store.currentState.userState.language.buildLanguageHeader()
        val requestLanguage = store.currentState.userState.language.buildLanguageHeader()
        val rfSessId = store.currentState.riskifiedSessionID

        val headerMap: MutableMap<String, String> = mutableMapOf(
            "x-source" to "Storefront-Android-App",
            "x-user-agent" to "StorefrontAndroidApp/2.9.1",
            "User-Agent" to "StorefrontAndroidApp/2.9.1",
            "x-accept-language" to acceptLanguage,
            "Accept-Language" to requestLanguage,
            "x-session-id" to rfSessId
        )

        if (isCanary) {
            headerMap["x-canary"] = "true"
        }

        // toMap returns a new read-only map, separate from the mutable one built here.
        return headerMap.toMap()
    }
}
