/*
 * Builds one Cookie header from values kept in the key-value database and attaches it to each
 * outgoing request. Each key in COOKIE_KEYS is read, a missing value is sent as an empty quoted
 * string, and the session cookie is skipped once its stored expiration has passed.
 */
package com.galvitor.network.interceptors

import com.galvitor.data.common.CookieConstants
import com.galvitor.data.persistence.KeyValueDatabase
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpCookie
import java.util.Date

internal class AddCookiesInterceptor(private val database: KeyValueDatabase) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        var cookies = ""
        CookieConstants.COOKIE_KEYS.map { key ->
            database.getString(key, if (key == CookieConstants.COOKIE_LOGIN) "false" else "").let { value ->
                val cookieValue = if (value.isNotEmpty()) value else "\"\""
                // an expired session cookie is left out
                if (key != CookieConstants.COOKIE_JSESSIONID || !Date(database.getLong("jsession_expiration", 0)).before(Date())) {
                    // Version 0 makes the cookie print as plain name=value, so keys a and b give
                    // "a=1; b=2; " before the trailing separator is dropped.
                    HttpCookie(key, cookieValue).apply { version = 0 }.apply {
                        cookies = cookies.plus("$this; ")
                    }
                }
            }
        }
        //drop off last 2 characters ("; ")
        builder.addHeader("Cookie", cookies.dropLast(2))
        return chain.proceed(builder.build())
    }
}
