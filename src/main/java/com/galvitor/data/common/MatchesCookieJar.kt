package com.galvitor.data.common

import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.domain.usecases.HandleCookie
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.JavaNetCookieJar

/**
 * The cookie jar of the app's HTTP clients, kept in MatchesCookieStore through the cookie source.
 * Each received cookie is also handed to HandleCookie, so the app state follows what the site
 * sets, and requests carry the gender the user has chosen.
 */
class MatchesCookieJar(
    private val cookieSource: JavaNetCookieJar,
    private val handleCookie: HandleCookie,
    private val genderStateObserver: GenderStateObserver,
    private val preferences: KeyValueDatabase
) : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieSource.loadForRequest(url)
        val gender = genderStateObserver.value?.value ?: return cookies
        return cookies.filter { it.name != CookieConstants.COOKIE_GENDER } +
            Cookie.Builder().name(CookieConstants.COOKIE_GENDER).value(gender).domain(url.host).build()
    }

    /**
     * HandleCookie sees the session cookie held before this response, so it can tell a new
     * session from the same one.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val existingSession = cookieSource.loadForRequest(url).firstOrNull { it.name == CookieConstants.COOKIE_JSESSIONID }
        cookieSource.saveFromResponse(url, cookies)
        cookies.forEach { handleCookie.execute(it, existingSession) }
    }
}
