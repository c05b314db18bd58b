/*
 * Applies cookies received from the server to app state. The HttpCookie overload converts its
 * cookie to an OkHttp Cookie and passes it to the Cookie overload. That overload matches on the
 * cookie name and dispatches store actions for language, currencies, email and country. It merges
 * the local cart when the session cookie changes and updates login status; any other name is
 * ignored.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.user.SetCountry
import com.galvitor.android.modules.redux.user.SetEmail
import com.galvitor.android.modules.redux.user.SetIndicativeCurrency
import com.galvitor.android.modules.redux.user.SetLanguage
import com.galvitor.android.modules.redux.user.SetPurchaseCurrency
import com.galvitor.android.modules.state.containers.LoginStateModifier
import com.galvitor.data.common.SupportedCurrencies
import com.galvitor.data.models.Country
import com.galvitor.data.models.Currency
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.SessionManagerInterface
import com.galvitor.domain.managers.TransactionManagerInterface
import java.net.HttpCookie
import okhttp3.Cookie

class HandleCookie
constructor(
    private val store: FashionStore,
    private val sessionManager: SessionManagerInterface,
    private val transactionManager: TransactionManagerInterface,
    private val loginStateModifier: LoginStateModifier
) {

    // Converts to an OkHttp cookie. Builder rejects invalid or missing input with an exception,
    // which is logged, and the cookie is then dropped.
    fun execute(cookie: HttpCookie) {
        try {
            val builder = Cookie.Builder().apply {
                name(cookie.name)
                value(cookie.value)
                // A negative maxAge marks a session cookie, so no expiry is set; otherwise seconds
                // become an absolute time in milliseconds, e.g. maxAge 3600 gives now plus
                // 3,600,000 ms.
                if (cookie.maxAge >= 0) {
                    expiresAt(System.currentTimeMillis() + cookie.maxAge * 1000)
                }
                domain(cookie.domain)
                path(cookie.path)
                if (cookie.secure) {
                    secure()
                }
                if (cookie.isHttpOnly) {
                    httpOnly()
                }
            }
            execute(builder.build())
        } catch (e: IllegalArgumentException) {
            MLog.w(e) { "Cookie parsing error for ${cookie.name}" }
        } catch (e: NullPointerException) {
            MLog.w(e) { "Cookie parsing error for ${cookie.name}" }
        }
    }

    fun execute(
        cookie: Cookie,
        existingSession: Cookie? = null
    ) {
        when (cookie.name) {
            "language" -> store.dispatch(SetLanguage(cookie.value))
            "billingCurrency" -> {
                // Only values equal to the name of a SupportedCurrencies entry are used; any other
                // value sets GBP as the purchase currency.
                if (SupportedCurrencies.entries.map { it.toString() }.contains(cookie.value)) {
                    store.dispatch(SetPurchaseCurrency(Currency(isoCode = cookie.value)))
                } else {
                    store.dispatch(SetPurchaseCurrency(Currency(isoCode = "GBP")))
                }
            }
            "indicativeCurrency" -> store.dispatch(SetIndicativeCurrency(cookie.value))
            "userID" -> store.dispatch(SetEmail(cookie.value))
            "country" -> store.dispatch(SetCountry(Country(isoCode = cookie.value)))
            "JSESSIONID" -> {
                // The merge runs only when the caller passes the previous session cookie, its
                // value differs and the new cookie's path is "/". With the default null
                // existingSession it never runs.
                if (existingSession != null && cookie.value != existingSession.value && cookie.path == "/") {
                    transactionManager.mergeLocalCartWithServerCart()
                }
            }
            "loggedIn" -> {
                // toBoolean gives true only for "true" in any letter case, while the session
                // manager receives the raw string.
                loginStateModifier.updateIfChanged(cookie.value.toBoolean())
                sessionManager.updateLoginStatus(cookie.value)
            }
        }
    }
}
