/*
 * Registers the legacy HTTP service singletons with Koin, each under its own
 * LegacyNetworkQualifier. buildExternalService assembles an MFServiceInterface through
 * ServiceFactory with user-agent, accept-language and Riskified interceptors, BigDecimal and Price
 * deserializers and the shared cookie jar; the site and Salesforce singletons use it, while the
 * carlosPlace singleton is built by CarlosPlaceService. Arguments given as plain get() are
 * resolved by their parameter type.
 */
package com.galvitor.data.di

import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.api.deserializers.BigDecimalDeserializer
import com.galvitor.data.api.interceptors.AcceptLanguageInterceptor
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.RiskifiedInterceptor
import com.galvitor.data.api.interceptors.UserAgentInterceptor
import com.galvitor.data.api.services.CarlosPlaceService
import com.galvitor.data.api.services.MFServiceInterface
import com.galvitor.data.common.MatchesCookieJar
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.common.factory.ServiceFactory
import com.galvitor.data.models.Price
import com.galvitor.data.models.PriceDeserializer
import com.perimeterx.mobile_sdk.main.PXInterceptor
import java.math.BigDecimal
import org.koin.dsl.module

private fun buildExternalService(
    baseUrl: String,
    userAgentInterceptor: UserAgentInterceptor,
    acceptLanguageInterceptor: AcceptLanguageInterceptor,
    riskifiedInterceptor: RiskifiedInterceptor,
    canaryInterceptor: CanaryInterceptor,
    cookieJar: MatchesCookieJar,
    isDebug: Boolean,
    isCanary: Boolean
): MFServiceInterface {
    // Interceptors run in the order added: user agent, accept-language, Riskified, then canary
    // when enabled, with PXInterceptor last.
    return ServiceFactory(baseUrl, isDebug)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(acceptLanguageInterceptor)
        .addInterceptor(riskifiedInterceptor)
        .addDeserializer<BigDecimal>(BigDecimalDeserializer())
        .addDeserializer<Price>(PriceDeserializer())
        .addCookieJar(cookieJar)
        .apply {
            // Canary is conditional, but PXInterceptor is attached to every service built here.
            if (isCanary) addInterceptor(canaryInterceptor)
            addInterceptor(PXInterceptor())
        }.build<MFServiceInterface>()
}

val legacyNetworkModule = module {
    // Singleton, so one client and cookie jar binding serve the whole app; the base URL comes from
    // the active environment's wwwUrl.
    single(LegacyNetworkQualifier.baseUrl) {
        buildExternalService(
            get<MatchesApiEnvironment>().wwwUrl.asBaseUrlPath,
            get(),
            get(),
            get(),
            get(),
            get(),
            isDebug = get(NamedInjections.Build.IS_DEBUG),
            isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }

    // Built outside ServiceFactory, so its interceptors and converters are whatever
    // CarlosPlaceService sets up; only the build flags are named explicitly.
    single(LegacyNetworkQualifier.carlosPlace) {
        CarlosPlaceService.getServiceInterface(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            isDebug = get(NamedInjections.Build.IS_DEBUG),
            isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }

    // This external host never gets the canary interceptor but shares the cookie jar and all other
    // interceptors. The Local environment serves it from the backend stand-in as well.
    single(LegacyNetworkQualifier.salesForce) {
        // isCanary is hard-coded false, so the canary build flag has no effect on this service.
        buildExternalService(
            get<MatchesApiEnvironment>().let { if (it == MatchesApiEnvironment.LOCAL) it.wwwUrl.asBaseUrlPath else "https://webto.salesforce.com/" },
            get(),
            get(),
            get(),
            get(),
            get(),
            isDebug = get(NamedInjections.Build.IS_DEBUG),
            isCanary = false
        )
    }
}
