/*
 * Copies the app's stored cookies into the WebView's CookieManager, then adds cookies the website
 * needs and turns cookie acceptance on. execute is the only public entry point. Each stored cookie
 * first passes through preprocessCookie, which may blank the guest session value. It is then
 * turned into a Set-Cookie string without a domain attribute and set against a URL built from its
 * own scheme and domain. After that, hideHeader and the optional canary cookie go to the current
 * environment's base URL, the manager is flushed, and cookies from cookieFactory carrying the
 * token and analytics ids are set on the environment domain.
 */
package com.galvitor.domain.usecases

import android.webkit.CookieManager
import android.webkit.WebView
import com.adobe.mobile.Analytics
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.api.common.getCurrentApiEnv
import com.galvitor.data.common.MatchesCookieStore
import com.galvitor.data.common.factory.CookieFactory
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.usecases.auth.IsGuest
import com.google.android.gms.analytics.Tracker
import java.net.HttpCookie
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * **Implementation:**
 * - Copy cookies from the CookieStore into the CookieManager
 * - Add additional cookies for the Website
 * - Flush to disk
 */
class SyncWebViewCookieManager(private val cookieStore: MatchesCookieStore,
                               private val store: FashionStore,
                               private val googleTracker: Tracker,
                               private val cookieFactory: CookieFactory,
                               private val isGuest: IsGuest,
                               private val keyValueDatabase: KeyValueDatabase,
                               private val preferences: PreferencesData,
                               private val environment: String
) {

    /**
     * Names and value for the two cookies that execute builds through cookieFactory as its last
     * step.
     */
    private companion object {
        const val ANALYTICS_IDS_COOKIE_NAME = "analytics_ids"
        const val TOKEN_COOKIE_NAME = "m_token"
        const val TOKEN_COOKIE_VALUE = "YOUR_M_TOKEN"
    }

    /**
     * Joins five parts with "|" in a fixed order: the literal Android, the advertising id from
     * store state, the analytics tracking id, the Google client id and the constructor's
     * environment; a null part appears as the text null.
     */
    private fun buildAnalyticsIdsCookieValue(): String {
        val advertisingId = store.currentState.userState.advertisingId
        // Blocks the calling thread until the analytics library gives its tracking identifier.
        val trackingId = Analytics.getTrackingIdentifier()

        // The Google Analytics client id.
        val additional = googleTracker.get("&cid")
        return "Android|$advertisingId|$trackingId|$additional|$environment"
    }

    /**
     * Changes the passed object itself rather than a copy and returns that same instance; cookies
     * with any other name pass through untouched.
     */
    private fun preprocessCookie(cookie: HttpCookie): HttpCookie {
        // The guest session cookie is kept for guests and cleared for everyone else.
        if (cookie.name == "GUEST_SESSION") {
            if (isGuest()) {
                MLog.d { "Syncing guest login cookie:$cookie" }
            } else {
                cookie.value = "false"
                MLog.d { "Clearing guest login cookie:$cookie" }
            }
        }
        return cookie
    }

    /**
     * Builds a cookie string without a domain attribute.
     *
     * @return A cookie string suitable for usage with CookieManager#setCookie
     */
    private fun HttpCookie.toSetCookieStringWithoutDomain(): String {
        // Builds attributes into a suffix where each starts with "; ", then puts name=value in
        // front, so hideHeader with path "/" and secure becomes "hideHeader=true; path=/; secure".
        var cookieString = ""

        // -1 is HttpCookie's unset max-age, so a cookie without a max-age gets no expires
        // attribute and stays a session cookie.
        if (maxAge != -1L) {
            // The UK locale keeps day and month names in English, and the GMT zone matches the "z"
            // suffix of the expires date format.
            val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.UK)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")

            val expiryTime = Calendar.getInstance(Locale.UK).apply {
                set(Calendar.SECOND, maxAge.toInt())
            }

            cookieString += "; expires=" + simpleDateFormat.format(expiryTime.time)
        }
        if (path != null) {
            cookieString += "; path=$path"
        }
        if (secure) {
            cookieString += "; secure"
        }
        if (isHttpOnly) {
            cookieString += "; httponly"
        }

        return "$name=$value$cookieString"
    }

    fun execute(webView: WebView) {
        val cookieManager = CookieManager.getInstance()

        cookieStore.getCookies().forEach {
            val cookie = preprocessCookie(it)
            // A secure cookie is set against an https URL and any other against http, so the
            // WebView accepts the secure flag for that origin.
            val scheme = if (cookie.secure) "https" else "http"
            val domain = cookie.domain
            val url = "$scheme://$domain"
            // Because the string has no domain attribute, the cookie is tied to the host named in
            // url, which comes from the stored cookie's domain.
            cookieManager.setCookie(url, cookie.toSetCookieStringWithoutDomain())
        }

        // The current API environment from the key-value database supplies both the host and the
        // base URL for the website-only cookies below.
        val wwwUrl = keyValueDatabase.getCurrentApiEnv().wwwUrl
        val domain = wwwUrl.domain
        val baseUrl = wwwUrl.asBaseUrl

        HttpCookie("hideHeader", "true").apply {
            path = "/"
            secure = true
        }.let {
            cookieManager.setCookie(baseUrl, it.toSetCookieStringWithoutDomain())
        }

        // Only set when the preference holds a value; true or false becomes the cookie text "true"
        // or "false", and a null value skips the cookie entirely.
        preferences.canaryCheckoutEnabled.value?.let { enabled ->
            HttpCookie("mf-checkout-canary", enabled.toString()).apply {
                path = "/"
                secure = true
            }
        }?.let {
            cookieManager.setCookie(baseUrl, it.toSetCookieStringWithoutDomain())
        }

        // Writes the cookies set so far to persistent storage.
        cookieManager.flush()

        // getInstance returns the same process-wide manager as cookieManager above.
        val cookieManagerHack = CookieManager.getInstance()
        cookieManagerHack.setAcceptCookie(true)
        cookieManagerHack.setAcceptThirdPartyCookies(webView, true)
        CookieManager.setAcceptFileSchemeCookies(true)

        // These cookies come from cookieFactory and are converted with toString, unlike the
        // earlier ones, which went through toSetCookieStringWithoutDomain.
        cookieManagerHack.setCookie(domain, cookieFactory.create(TOKEN_COOKIE_NAME, TOKEN_COOKIE_VALUE).toString())
        cookieManagerHack.setCookie(domain, cookieFactory.create(ANALYTICS_IDS_COOKIE_NAME, buildAnalyticsIdsCookieValue()).toString())
    }

}
