/*
 * Registers a Koin module that builds the app's HTTP service interfaces, and the repositories and
 * use cases that depend on them. Each service is built by chaining interceptors and a cookie jar
 * onto a ServiceFactory, with a base URL taken from MatchesApiEnvironment. The www-host services
 * and the api-host services differ only in base URL. AuthService uses a reduced chain, and the
 * MFService registered under the AUTHORIZED qualifier is the only one that adds AuthInterceptor.
 */
package com.galvitor.data.di

import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.api.deserializers.JsonParser
import com.galvitor.data.api.deserializers.JsonParserGsonImpl
import com.galvitor.data.api.interceptors.AcceptLanguageInterceptor
import com.galvitor.data.api.interceptors.AuthInterceptor
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.HttpExceptionInterceptor
import com.galvitor.data.api.interceptors.RiskifiedInterceptor
import com.galvitor.data.api.interceptors.UserAgentInterceptor
import com.galvitor.data.api.services.AuthService
import com.galvitor.data.api.services.CampaignService
import com.galvitor.data.api.services.MFService
import com.galvitor.data.api.services.ProductService
import com.galvitor.data.api.services.RecommendationsService
import com.galvitor.data.api.services.SearchService
import com.galvitor.data.common.MatchesCookieJar
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.common.factory.ServiceFactory
import com.galvitor.data.perimeterx.PerimeterXHandler
import com.galvitor.data.repositories.AppLaunchRepository
import com.galvitor.data.repositories.CampaignMessagesRepository
import com.galvitor.data.repositories.LocaleRepository
import com.galvitor.data.repositories.MFRepository
import com.galvitor.data.repositories.MFRepositoryImpl
import com.galvitor.data.repositories.ProductRepository
import com.galvitor.data.repositories.RecommendationsRepository
import com.galvitor.data.repositories.SearchRepository
import com.galvitor.data.repositories.ShoppingBagRepository
import com.galvitor.domain.usecases.BuildListingsQParameter
import com.galvitor.domain.usecases.GetWebViewHeaders
import com.perimeterx.mobile_sdk.main.PXInterceptor
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

/**
 * Builds AuthService with only the user agent interceptor, the cookie jar and, for canary builds,
 * the canary interceptor. It never adds the accept-language, Riskified, exception, auth or PX
 * interceptors.
 */
fun createAuthService(
    baseUrl: String,
    isDebug: Boolean,
    userAgentInterceptor: UserAgentInterceptor,
    canaryInterceptor: CanaryInterceptor,
    cookieJar: MatchesCookieJar,
    isCanary: Boolean
): AuthService {
    return ServiceFactory(baseUrl, isDebug)
        .addInterceptor(userAgentInterceptor)
        .addCookieJar(cookieJar)
        .apply {
            // apply returns the factory itself and drops addInterceptor's return value, so this
            // conditional step only takes effect if addInterceptor changes the factory it is
            // called on.
            if (isCanary) addInterceptor(canaryInterceptor)
        }
        .createService(AuthService::class.java)
}

/**
 * Must be inline so T can be reified and passed as T::class.java. Call sites fill most parameters
 * with positional get() calls, so changing the parameter order or types changes what Koin injects.
 */
private inline fun <reified T : Any> createService(
    baseUrl: String,
    isDebug: Boolean,
    isAuthorized: Boolean,
    userAgentInterceptor: UserAgentInterceptor,
    acceptLanguageInterceptor: AcceptLanguageInterceptor,
    riskifiedInterceptor: RiskifiedInterceptor,
    canaryInterceptor: CanaryInterceptor,
    exceptionInterceptor: HttpExceptionInterceptor,
    cookieJar: MatchesCookieJar,
    isCanary: Boolean
): T {
    // User agent, accept-language, Riskified and exception interceptors are added in this fixed
    // order for every service. Auth, canary and PX follow.
    return ServiceFactory(baseUrl, isDebug)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(acceptLanguageInterceptor)
        .addInterceptor(riskifiedInterceptor)
        .addInterceptor(exceptionInterceptor)
        .addCookieJar(cookieJar)
        .apply {
            // AuthInterceptor is looked up from the global Koin context only when isAuthorized is
            // true. Koin must therefore already be started with an AuthInterceptor definition when
            // an authorized service is first created.
            if (isAuthorized) addInterceptor(KoinJavaComponent.get(AuthInterceptor::class.java))
        }
        .apply {
            if (isCanary) addInterceptor(canaryInterceptor)
        }
        .apply {
            // Each service gets its own new PXInterceptor, whatever the flags are.
            addInterceptor(PXInterceptor())
        }
        .createService(T::class.java)
}

val networkModule = module {
    // factory returns a new PerimeterXHandler on every resolution.
    factory { PerimeterXHandler() }

    single<JsonParser> { JsonParserGsonImpl(get()) }

    // This is the unqualified MFService, built against wwwUrl with isAuthorized false. The six
    // untyped get() calls resolve by parameter type: UserAgentInterceptor,
    // AcceptLanguageInterceptor, RiskifiedInterceptor, CanaryInterceptor, HttpExceptionInterceptor
    // and MatchesCookieJar.
    single<MFService> {
        val env = get<MatchesApiEnvironment>()
        val baseUrl = env.wwwUrl.asBaseUrlPath

        createService(
            baseUrl,
            get(NamedInjections.Build.IS_DEBUG),
            false,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(NamedInjections.Build.IS_CANARY)
        )
    }

    // This second MFService singleton differs from the unqualified one only by isAuthorized true,
    // so it carries AuthInterceptor. Callers must request it with the AUTHORIZED qualifier.
    single<MFService>(NamedInjections.Retrofit.AUTHORIZED) {
        val env = get<MatchesApiEnvironment>()
        val baseUrl = env.wwwUrl.asBaseUrlPath

        createService(
            baseUrl,
            get(NamedInjections.Build.IS_DEBUG),
            true,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(NamedInjections.Build.IS_CANARY)
        )
    }

    // SearchService, RecommendationsService, ProductService and CampaignService use apiUrl instead
    // of wwwUrl; otherwise they share the unauthorized chain.
    single<SearchService> {
        val env = get<MatchesApiEnvironment>()
        val baseUrl = env.apiUrl.asBaseUrlPath

        createService(
            baseUrl,
            get(NamedInjections.Build.IS_DEBUG),
            false,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(NamedInjections.Build.IS_CANARY)
        )
    }

    single<RecommendationsService> {
        val env = get<MatchesApiEnvironment>()
        val baseUrl = env.apiUrl.asBaseUrlPath

        createService(
            baseUrl,
            get(NamedInjections.Build.IS_DEBUG),
            false,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(NamedInjections.Build.IS_CANARY)
        )
    }

    single<ProductService> {
        val env = get<MatchesApiEnvironment>()
        val baseUrl = env.apiUrl.asBaseUrlPath

        createService(
            baseUrl,
            get(NamedInjections.Build.IS_DEBUG),
            false,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(NamedInjections.Build.IS_CANARY)
        )
    }

    single<CampaignService> {
        val env = get<MatchesApiEnvironment>()
        val baseUrl = env.apiUrl.asBaseUrlPath

        createService(
            baseUrl,
            get(NamedInjections.Build.IS_DEBUG),
            false,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(NamedInjections.Build.IS_CANARY)
        )
    }

    // AuthService is built without the AuthInterceptor
    single<AuthService> {
        val env = get<MatchesApiEnvironment>()
        val baseUrl = env.wwwUrl.asBaseUrlPath
        // Both Booleans come from named definitions, and the qualifier alone tells IS_DEBUG from
        // IS_CANARY.
        val isDebug = get<Boolean>(NamedInjections.Build.IS_DEBUG)
        val userAgentInterceptor = get<UserAgentInterceptor>()
        val canaryInterceptor = get<CanaryInterceptor>()
        val cookieJar = get<MatchesCookieJar>()
        val isCanary = get<Boolean>(NamedInjections.Build.IS_CANARY)

        createAuthService(
            baseUrl,
            isDebug,
            userAgentInterceptor,
            canaryInterceptor,
            cookieJar,
            isCanary
        )
    }

    // bind lets this definition resolve both as MFRepositoryImpl and as MFRepository.
    factory { MFRepositoryImpl(get(), get()) } bind MFRepository::class

    factory { AppLaunchRepository(get(), get(), get()) }

    factory { CampaignMessagesRepository(get(), get(), get(), get()) }

    factory { LocaleRepository(get()) }

    // All eleven arguments are resolved by the constructor's parameter types.
    factory { SearchRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    factory { RecommendationsRepository(get(), get()) }

    factory { ProductRepository(get(), get()) }

    // The second argument uses the AUTHORIZED qualifier, which this module defines only for
    // MFService. Every other argument resolves unqualified.
    factory { ShoppingBagRepository(get(), get(NamedInjections.Retrofit.AUTHORIZED), get(), get()) }

    // The canary flag is passed as the second argument alongside a dependency resolved by type.
    factory<GetWebViewHeaders> { GetWebViewHeaders(get(), get(NamedInjections.Build.IS_CANARY)) }
    factory<BuildListingsQParameter> { BuildListingsQParameter(get()) }
}
