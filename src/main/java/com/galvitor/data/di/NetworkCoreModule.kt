/*
 * Registers a Koin module that wires cookie handling, API environment lookup and image precaching.
 * The cookie store is a shared single created at startup. The cookie jar wraps the manager that
 * BuildCookieManager builds over that store, so the store backs the jar. Use cases are factories,
 * built fresh on each injection. SyncWebViewCookieManager takes its environment string from the
 * ENVIRONMENT-qualified single at the end of the module.
 */
package com.galvitor.data.di

import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.api.common.getCurrentApiEnv
import com.galvitor.data.common.MatchesCookieJar
import com.galvitor.data.common.MatchesCookieStore
import com.galvitor.data.common.factory.CookieFactory
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.domain.usecases.BuildCookieManager
import com.galvitor.domain.usecases.ClearCookies
import com.galvitor.domain.usecases.GetCookie
import com.galvitor.domain.usecases.HandleCookie
import com.galvitor.domain.usecases.PrecacheImages
import com.galvitor.domain.usecases.SyncWebViewCookieManager
import com.galvitor.domain.usecases.UpdateCookie
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar

val networkCoreModule = module {
    // Cookie management
    single(createdAtStart = true) {
        // createdAtStart makes Koin build the store when the application starts rather than on
        // first use; its three arguments resolve by constructor parameter type.
        MatchesCookieStore(
            get(),
            get(),
            get()
        )
    }

    // One shared jar, also resolvable as CookieJar; each get() resolves by its provideCookieJar
    // parameter type.
    single {
        provideCookieJar(
            BuildCookieManager(get()),
            get(),
            get(),
            get(),
            get()
        )
    } binds arrayOf(CookieJar::class)

    // API Environment
    single {
        getCurrentApiEnv(get())
    }

    // User Cookies
    factory { CookieFactory() }
    factory { GetCookie(get(), get()) }
    factory { UpdateCookie(get()) }
    factory { ClearCookies(get()) }
    factory { HandleCookie(get(), get(), get(), get()) }
    factory {
        SyncWebViewCookieManager(
            cookieStore = get(),
            store = get(),
            googleTracker = get(),
            cookieFactory = get(),
            isGuest = get(),
            keyValueDatabase = get(),
            preferences = get(),
            environment = get(named("ENVIRONMENT"))
        )
    }

    // Image Caching
    factory { PrecacheImages(get(), get()) }

    // The qualifier keeps this plain String from clashing with any other String definition;
    // SyncWebViewCookieManager reads it through the same named lookup.
    single(qualifier = named("ENVIRONMENT")) { "prod" }
}

private fun provideCookieJar(
    buildCookieManager: BuildCookieManager,
    matchesCookieStore: MatchesCookieStore,
    handleCookie: HandleCookie,
    genderStateObserver: GenderStateObserver,
    preferences: KeyValueDatabase
): MatchesCookieJar {
    // JavaNetCookieJar adapts the java.net cookie manager to OkHttp before MatchesCookieJar wraps
    // it.
    return MatchesCookieJar(JavaNetCookieJar(buildCookieManager.execute(matchesCookieStore)), handleCookie, genderStateObserver, preferences)
}
