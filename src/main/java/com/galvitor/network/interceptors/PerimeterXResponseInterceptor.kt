/*
 * Watches responses for a 403 on login paths. Unless the store says challenges are ignored, it
 * lets the PerimeterX SDK decide whether the body is its block response. When it is, the store is
 * set to ACTIVE and the SDK is asked to handle the challenge, and its callback later dispatches
 * PASSED on success or FAILED otherwise. The response itself is returned unchanged to the caller
 * in every case.
 */
package com.galvitor.network.interceptors

import com.galvitor.redux.FashionStore
import com.galvitor.redux.challenge.ChallengeAction
import com.galvitor.redux.challenge.ChallengeResult
import com.perimeterx.msdk.CaptchaResultCallback
import com.perimeterx.msdk.PXManager
import com.perimeterx.msdk.PXResponse
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class PerimeterXResponseInterceptor(private val store: FashionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 403) {
            if (response.request.url.encodedPath.endsWith("login")) {
                if (store.currentState.challengeState.ignore) {
                    Timber.i("Challenge ignored")
                } else {
                    // peekBody reads a copy of the body, so the caller can still read the response
                    // after the SDK inspects it. A null body becomes an empty array.
                    PXManager.checkError(response.body?.let { response.peekBody(Long.MAX_VALUE).bytes() } ?: byteArrayOf()).run {
                        // A 403 that the SDK does not class as its own block leaves the store
                        // untouched.
                        if (this.enforcement() != PXResponse.EnforcementType.NOT_PX_BLOCK) {
                            store.dispatch(ChallengeAction.SetResult(ChallengeResult.ACTIVE))
                            // The callback runs when the challenge ends, which may be after this
                            // response has already been returned.
                            PXManager.handleResponse(this) { result, reason ->
                                if (result == CaptchaResultCallback.Result.SUCCESS) {
                                    Timber.i("Challenge result %s", result.toString())
                                    store.dispatch(ChallengeAction.SetResult(ChallengeResult.PASSED))
                                } else {
                                    Timber.i("Challenge result %s for reason %s", result.toString(), reason.toString())
                                    store.dispatch(ChallengeAction.SetResult(ChallengeResult.FAILED))
                                }
                            }
                        }
                    }
                }

            }
        }

        return response
    }
}
