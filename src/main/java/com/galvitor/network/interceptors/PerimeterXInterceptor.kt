/*
 * Adds PerimeterX SDK headers to outgoing requests and, for login requests, picks them by the
 * challenge state in the store. Every request gets X-PX-Modifier. Login requests under DENY get
 * fixed block headers, and under ALLOW they get the access token, in place of the SDK headers. All
 * other requests get the headers PXManager currently supplies.
 */
package com.galvitor.network.interceptors

import com.galvitor.core.extensions.filterNotNull
import com.galvitor.redux.FashionStore
import com.galvitor.redux.challenge.ChallengeNeeded
import com.perimeterx.msdk.PXManager
import okhttp3.Interceptor
import okhttp3.Response

internal class PerimeterXInterceptor(
    private val store: FashionStore,
    private val accessToken: String
) : Interceptor {
    companion object {
        const val PX_AUTH = "X-PX-Authorization"
        const val PX_ACCESS = "X-PX-Access-Token"
        const val PX_BLOCK = "X-PX-Block"
        const val PX_MODIFIER = "X-PX-Modifier"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = PXManager.httpHeaders()
        val builder = request.newBuilder()

        builder.addHeader(PX_MODIFIER, "1")

        var apply = false
        // Only paths ending in login are checked against the challenge state.
        if (request.url.encodedPath.endsWith("login")) {
            when(store.currentState.challengeState.needed) {
                ChallengeNeeded.DENY -> {
                    builder.addHeader(PX_BLOCK, "1")
                    builder.addHeader(PX_AUTH, "1")
                }
                ChallengeNeeded.ALLOW -> {
                    builder.addHeader(PX_ACCESS, accessToken)
                    builder.addHeader(PX_AUTH, "1")
                }
                else -> apply = true
            }
        } else {
            apply = true
        }

        // The SDK headers are added only when apply is set, so a login under DENY or ALLOW carries
        // none of them.
        if (apply)
            headers.filterNotNull().forEach { builder.addHeader(it.key, it.value) }

        return chain.proceed(builder.build())
    }
}
