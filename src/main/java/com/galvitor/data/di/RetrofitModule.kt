/*
 * Registers four Retrofit service singletons in a Koin module: an unqualified MFServiceInterface,
 * a ContentServiceInterface, and two more MFServiceInterface bindings told apart by the
 * FOR_DESIGNERS and AUTHORIZED qualifiers. Each definition resolves the API environment, the
 * interceptors, the cookie jar and the two named build flags from Koin, then hands them to a
 * private builder function. Every builder asks a service provider for a factory holding a base
 * URL, an OkHttp client builder and a Gson builder. It then feeds those three parts into
 * Retrofit.Builder and creates the interface proxy. The designer and authorised variants differ
 * from the plain MF service only by one extra interceptor added to the factory before its client
 * is built. The content service alone uses the environment's apiUrl instead of wwwUrl.
 */
package com.galvitor.data.di

import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.api.interceptors.AcceptLanguageInterceptor
import com.galvitor.data.api.interceptors.AuthInterceptor
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.DesignerCookiesInterceptor
import com.galvitor.data.api.interceptors.HttpExceptionInterceptor
import com.galvitor.data.api.interceptors.RiskifiedInterceptor
import com.galvitor.data.api.interceptors.UserAgentInterceptor
import com.galvitor.data.api.services.ContentServiceInterface
import com.galvitor.data.api.services.ContentServiceProvider
import com.galvitor.data.api.services.MFServiceInterface
import com.galvitor.data.api.services.MFServiceProvider
import com.galvitor.data.common.MatchesCookieJar
import com.galvitor.data.common.NamedInjections
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// API service configuration
val retrofitModule = module {
    // Koin creates this instance on first resolution and then reuses it. Because it has no
    // qualifier, a plain get<MFServiceInterface>() resolves here rather than to the two qualified
    // bindings of the same type below.
    single<MFServiceInterface> {
        buildMFService(
                apiEnvironment = get(),
                userAgentInterceptor = get(),
                acceptLanguageInterceptor = get(),
                cookieJar = get(),
                riskifiedInterceptor = get(),
                canaryInterceptor = get(),
                exceptionInterceptor = get(),
                isDebug = get(NamedInjections.Build.IS_DEBUG),
                isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }

    // Content service
    single<ContentServiceInterface> {
        buildContentService(
                apiEnvironment = get(),
                userAgentInterceptor = get(),
                acceptLanguageInterceptor = get(),
                cookieJar = get(),
                riskifiedInterceptor = get(),
                canaryInterceptor = get(),
                exceptionInterceptor = get(),
                isDebug = get(NamedInjections.Build.IS_DEBUG),
                isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }

    // Designer service
    single<MFServiceInterface>(qualifier = NamedInjections.Retrofit.FOR_DESIGNERS) {
        // This binding has the same type as the unqualified MF service, so callers must pass
        // FOR_DESIGNERS to reach it. On top of the common set, it receives the designer cookies
        // interceptor.
        buildDesignerService(
                apiEnvironment = get(),
                userAgentInterceptor = get(),
                acceptLanguageInterceptor = get(),
                cookieJar = get(),
                designerCookiesInterceptor = get(),
                riskifiedInterceptor = get(),
                canaryInterceptor = get(),
                exceptionInterceptor = get(),
                isDebug = get(NamedInjections.Build.IS_DEBUG),
                isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }

    // Service for authorized user only
    single<MFServiceInterface>(qualifier = NamedInjections.Retrofit.AUTHORIZED) {
        // This binding is resolved only with the AUTHORIZED qualifier. Its inputs match the plain
        // MF service plus the auth interceptor.
        buildAuthorisedService(
                apiEnvironment = get(),
                userAgentInterceptor = get(),
                acceptLanguageInterceptor = get(),
                cookieJar = get(),
                authInterceptor = get(),
                riskifiedInterceptor = get(),
                canaryInterceptor = get(),
                exceptionInterceptor = get(),
                isDebug = get(NamedInjections.Build.IS_DEBUG),
                isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }
}

/**
 * Builds the MF service against the www URL. The provider combines the interceptors, cookie jar
 * and debug/canary flags into a factory, and Retrofit turns that factory's parts into a proxy for
 * MFServiceInterface.
 */
private fun buildMFService(
        apiEnvironment: MatchesApiEnvironment,
        userAgentInterceptor: UserAgentInterceptor,
        acceptLanguageInterceptor: AcceptLanguageInterceptor,
        cookieJar: MatchesCookieJar,
        riskifiedInterceptor: RiskifiedInterceptor,
        canaryInterceptor: CanaryInterceptor,
        exceptionInterceptor: HttpExceptionInterceptor,
        isDebug: Boolean,
        isCanary: Boolean
): MFServiceInterface {
    // Retrofit receives the factory's baseUrl below, not this argument directly, so whatever value
    // the provider stores there is what the service uses. Retrofit rejects, at build time, a base
    // URL whose path does not end in a slash.
    val mfServiceFactory = MFServiceProvider.getServiceFactory(
            baseUrl = apiEnvironment.wwwUrl.asBaseUrlPath,
            userAgentInterceptor = userAgentInterceptor,
            acceptLanguageInterceptor = acceptLanguageInterceptor,
            riskifiedInterceptor = riskifiedInterceptor,
            canaryInterceptor = canaryInterceptor,
            exceptionInterceptor = exceptionInterceptor,
            cookieJar = cookieJar,
            isDebug = isDebug,
            isCanary = isCanary)

    // apply configures the builder in place. build() throws if baseUrl was never set, and create()
    // returns a proxy whose methods send their requests through the client set here.
    return Retrofit.Builder().apply {
        baseUrl(mfServiceFactory.baseUrl)
        // The OkHttpClient is built from the factory's builder at this point, so any interceptor
        // meant for this service has to be on that builder before this line runs.
        client(mfServiceFactory.okHttpClientBuilder.build())

        // Request and response bodies go through a Gson instance made from the provider's builder,
        // so any adapters registered there apply to every method of the interface.
        addConverterFactory(GsonConverterFactory.create(mfServiceFactory.gsonBuilder.create()))
    }.build().create(MFServiceInterface::class.java)
}

/**
 * Performs the same assembly as buildMFService, but uses ContentServiceProvider and the
 * environment's apiUrl as its base URL value.
 */
private fun buildContentService(
        apiEnvironment: MatchesApiEnvironment,
        userAgentInterceptor: UserAgentInterceptor,
        acceptLanguageInterceptor: AcceptLanguageInterceptor,
        cookieJar: MatchesCookieJar,
        riskifiedInterceptor: RiskifiedInterceptor,
        canaryInterceptor: CanaryInterceptor,
        exceptionInterceptor: HttpExceptionInterceptor,
        isDebug: Boolean,
        isCanary: Boolean
): ContentServiceInterface {
    val contentServiceFactory = ContentServiceProvider.getServiceFactory(
            baseUrl =  apiEnvironment.apiUrl.asBaseUrlPath,
            userAgentInterceptor = userAgentInterceptor,
            acceptLanguageInterceptor = acceptLanguageInterceptor,
            riskifiedInterceptor = riskifiedInterceptor,
            canaryInterceptor = canaryInterceptor,
            exceptionInterceptor = exceptionInterceptor,
            cookieJar = cookieJar,
            isDebug = isDebug,
            isCanary = isCanary)

    return Retrofit.Builder().apply {
        baseUrl(contentServiceFactory.baseUrl)
        client(contentServiceFactory.okHttpClientBuilder.build())

        addConverterFactory(GsonConverterFactory.create(contentServiceFactory.gsonBuilder.create()))
    }.build().create(ContentServiceInterface::class.java)
}

private fun buildDesignerService(
        apiEnvironment: MatchesApiEnvironment,
        userAgentInterceptor: UserAgentInterceptor,
        acceptLanguageInterceptor: AcceptLanguageInterceptor,
        cookieJar: MatchesCookieJar,
        designerCookiesInterceptor: DesignerCookiesInterceptor,
        riskifiedInterceptor: RiskifiedInterceptor,
        canaryInterceptor: CanaryInterceptor,
        exceptionInterceptor: HttpExceptionInterceptor,
        isDebug: Boolean,
        isCanary: Boolean
): MFServiceInterface {
    // The result of addInterceptor is used as the factory, so it returns an object with the same
    // baseUrl, okHttpClientBuilder and gsonBuilder members. It is called before
    // okHttpClientBuilder.build() below, which is the only point where the designer cookies
    // interceptor can join this service's client.
    val mfServiceFactory = MFServiceProvider.getServiceFactory(
            baseUrl = apiEnvironment.wwwUrl.asBaseUrlPath,
            userAgentInterceptor = userAgentInterceptor,
            acceptLanguageInterceptor = acceptLanguageInterceptor,
            riskifiedInterceptor = riskifiedInterceptor,
            canaryInterceptor = canaryInterceptor,
            exceptionInterceptor = exceptionInterceptor,
            cookieJar = cookieJar,
            isDebug = isDebug,
            isCanary = isCanary).addInterceptor(designerCookiesInterceptor)

    return Retrofit.Builder().apply {
        baseUrl(mfServiceFactory.baseUrl)
        client(mfServiceFactory.okHttpClientBuilder.build())
        addConverterFactory(GsonConverterFactory.create(mfServiceFactory.gsonBuilder.create()))
    }.build().create(MFServiceInterface::class.java)
}

private fun buildAuthorisedService(
        apiEnvironment: MatchesApiEnvironment,
        userAgentInterceptor: UserAgentInterceptor,
        acceptLanguageInterceptor: AcceptLanguageInterceptor,
        cookieJar: MatchesCookieJar,
        authInterceptor: AuthInterceptor,
        riskifiedInterceptor: RiskifiedInterceptor,
        canaryInterceptor: CanaryInterceptor,
        exceptionInterceptor: HttpExceptionInterceptor,
        isDebug: Boolean,
        isCanary: Boolean
): MFServiceInterface {
    // Adding the auth interceptor is the only difference from buildMFService. Without this call,
    // the AUTHORIZED binding would be assembled exactly like the plain MF service.
    val mfServiceFactory = MFServiceProvider.getServiceFactory(
            baseUrl = apiEnvironment.wwwUrl.asBaseUrlPath,
            userAgentInterceptor = userAgentInterceptor,
            acceptLanguageInterceptor = acceptLanguageInterceptor,
            riskifiedInterceptor = riskifiedInterceptor,
            canaryInterceptor = canaryInterceptor,
            exceptionInterceptor = exceptionInterceptor,
            cookieJar = cookieJar,
            isDebug = isDebug,
            isCanary = isCanary
    ).addInterceptor(authInterceptor)

    return Retrofit.Builder().apply {
        baseUrl(mfServiceFactory.baseUrl)
        client(mfServiceFactory.okHttpClientBuilder.build())
        addConverterFactory(GsonConverterFactory.create(mfServiceFactory.gsonBuilder.create()))
    }.build().create(MFServiceInterface::class.java)
}
