/*
 * Registers every network interceptor with Koin as a factory, so each injection gets a new
 * instance whose constructor arguments are resolved by get() from the same container. Only the
 * PerimeterX interceptor also needs a Boolean, resolved under the debug-build qualifier and handed
 * to createPxInterceptor.
 */
package com.galvitor.network.interceptors.di

import com.galvitor.core.constants.NamedInjections
import com.galvitor.network.interceptors.AcceptLanguageInterceptor
import com.galvitor.network.interceptors.AddCookiesInterceptor
import com.galvitor.network.interceptors.AuthInterceptor
import com.galvitor.network.interceptors.AwsRequestInterceptor
import com.galvitor.network.interceptors.AwsResponseInterceptor
import com.galvitor.network.interceptors.CanaryInterceptor
import com.galvitor.network.interceptors.DesignerCookiesInterceptor
import com.galvitor.network.interceptors.PerimeterXInterceptor
import com.galvitor.network.interceptors.PerimeterXResponseInterceptor
import com.galvitor.network.interceptors.ReceivedCookiesInterceptor
import com.galvitor.network.interceptors.RiskifiedInterceptor
import com.galvitor.network.interceptors.UserAgentInterceptor
import com.galvitor.redux.FashionStore
import org.koin.dsl.module

val networkInterceptorsModule = module {
    factory {
        UserAgentInterceptor()
    }

    factory {
        AcceptLanguageInterceptor(get())
    }

    // Each get() is resolved from the type of the matching constructor parameter, so these two
    // calls can return different dependencies.
    factory {
        ReceivedCookiesInterceptor(get(), get())
    }

    factory {
        AddCookiesInterceptor(get())
    }

    factory {
        AwsRequestInterceptor(get())
    }

    factory {
        AwsResponseInterceptor(get())
    }

    factory {
        AuthInterceptor(get(), get())
    }

    // The qualifier selects the Boolean bound under the debug-build name rather than an
    // unqualified Boolean binding.
    factory {
        createPxInterceptor(get(), get(qualifier = NamedInjections.Build.IS_DEBUG))
    }

    factory {
        PerimeterXResponseInterceptor(get())
    }

    factory {
        RiskifiedInterceptor(get())
    }

    factory {
        DesignerCookiesInterceptor(get())
    }

    factory {
        CanaryInterceptor()
    }
}

/**
 * The second constructor argument is picked by isDebug: true passes the first string literal,
 * false passes the second.
 */
internal fun createPxInterceptor(store: FashionStore, isDebug: Boolean) =
    PerimeterXInterceptor(store, if (isDebug) "PX_APP_ID_PLACEHOLDER" else "only used for debug and testing but have to put something here")
