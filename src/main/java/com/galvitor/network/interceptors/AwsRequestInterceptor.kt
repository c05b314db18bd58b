/*
 * Attaches the cookies listed in AWS_COOKIES, read from the key-value database, as one Cookie
 * header on each outgoing request.
 */
package com.galvitor.network.interceptors

import com.galvitor.data.common.CookieConstants
import com.galvitor.data.persistence.KeyValueDatabase
import okhttp3.Interceptor
import okhttp3.Response

internal class AwsRequestInterceptor(private val database: KeyValueDatabase) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestWithAwsCookie = chain.request().newBuilder().apply {

            // A missing value defaults to two quote characters, so keys a and b give a=""; b="".
            // The string is blank only when the list is empty.
            val cookie = CookieConstants.AWS_COOKIES.joinToString ( "; " ) {
                "$it=${database.getString(it, "\"\"")}"
            }

            if (cookie.isNotBlank()) addHeader("Cookie", cookie)
        }

        return chain.proceed(requestWithAwsCookie.build())
    }
}
