// Stand-in for the PerimeterX SDK's policy and request interceptor (not served by the registry):
// the policy keeps what it is set to; the interceptor passes every request through unchanged.
package com.perimeterx.mobile_sdk.main

import okhttp3.Interceptor
import okhttp3.Response

class PXPolicy {

    private val domains = mutableMapOf<String, List<String>>()
    private var urlRequestInterceptionType: PXPolicyUrlRequestInterceptionType? = null

    fun setDomains(domains: ArrayList<String>, forAppId: String) {
        this.domains[forAppId] = domains.toList()
    }

    fun setUrlRequestInterceptionType(type: PXPolicyUrlRequestInterceptionType) {
        urlRequestInterceptionType = type
    }
}

enum class PXPolicyUrlRequestInterceptionType { INTERCEPT_AND_RETRY_REQUEST }

class PXInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
