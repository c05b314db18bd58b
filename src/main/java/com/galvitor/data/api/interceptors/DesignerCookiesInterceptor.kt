/*
 * Adds one Cookie header to each request, holding a gender cookie chosen from the URL path and a
 * country cookie taken from the store's current user state, then passes the request on.
 */
package com.galvitor.data.api.interceptors

import com.galvitor.android.modules.redux.FashionStore
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpCookie

class DesignerCookiesInterceptor(private val store: FashionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val gender = "gender"
        val genderWomen = "womens"
        val genderMen = "mens"
        val locationCountry = "country"
        // The check is for "women" because it also contains "men". Every other path, including
        // ones naming neither, gets mens.
        val cookieGender = HttpCookie(gender, if (chain.request().url.encodedPath.contains("women")) genderWomen else genderMen).apply { version = 0 }
        // With version 0, HttpCookie renders each cookie as plain name=value, so the header reads
        // "gender=womens; country=" followed by the iso code.
        val cookieLocationCountry = HttpCookie(locationCountry, store.currentState.userState.country.isoCode).apply { version = 0 }
        builder.addHeader("Cookie", "$cookieGender; $cookieLocationCountry")

        return chain.proceed(builder.build())
    }
}
