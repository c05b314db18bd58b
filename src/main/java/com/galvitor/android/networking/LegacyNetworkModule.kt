/*
 * Sets up four Koin singletons of MFServiceInterface, each keyed by a LegacyNetworkQualifier and
 * each pointing at a different host. Three of them come from buildExternalService. That function
 * builds an OkHttp client from injected interceptors, adds logging and canary interceptors
 * according to build flags, and gives Retrofit a Gson converter with custom BigDecimal and Price
 * deserializers. The carlosPlace service is built by CarlosPlaceService instead. Because each
 * binding is a single, it is built on its first lookup and then reused.
 */
package com.galvitor.android.networking

import com.google.gson.GsonBuilder
import com.galvitor.android.config.Constants
import com.galvitor.android.models.BigDecimalDeserializer
import com.galvitor.android.models.PriceDeserializer
import com.galvitor.core.constants.NamedInjections
import com.galvitor.core.models.Price
import com.galvitor.network.interceptors.AcceptLanguageInterceptor
import com.galvitor.network.interceptors.AddCookiesInterceptor
import com.galvitor.network.interceptors.CanaryInterceptor
import com.galvitor.network.interceptors.PerimeterXInterceptor
import com.galvitor.network.interceptors.PerimeterXResponseInterceptor
import com.galvitor.network.interceptors.ReceivedCookiesInterceptor
import com.galvitor.network.interceptors.RiskifiedInterceptor
import com.galvitor.network.interceptors.UserAgentInterceptor
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val legacyNetworkModule = module {
    single<MFServiceInterface>(
        qualifier = LegacyNetworkQualifier.carlosPlace
    ) {
        // Only this binding receives AddCookiesInterceptor, and it gets the canary flag but no
        // debug flag.
        CarlosPlaceService.getServiceInterface(
            get<UserAgentInterceptor>(),
            get<AcceptLanguageInterceptor>(),
            get<ReceivedCookiesInterceptor>(),
            get<AddCookiesInterceptor>(),
            get<PerimeterXInterceptor>(),
            get<PerimeterXResponseInterceptor>(),
            get<RiskifiedInterceptor>(),
            get<CanaryInterceptor>(),
            get<Boolean>(NamedInjections.Build.IS_CANARY)
        )
    }

    single<MFServiceInterface>(
        qualifier = LegacyNetworkQualifier.firebase
    ) {
        // The firebase client passes a literal false for isCanary, so it never adds the canary
        // interceptor, even on canary builds.
        buildExternalService(
            Constants.FIREBASE_URL,
            get<UserAgentInterceptor>(),
            get<AcceptLanguageInterceptor>(),
            get<ReceivedCookiesInterceptor>(),
            get<PerimeterXInterceptor>(),
            get<PerimeterXResponseInterceptor>(),
            get<RiskifiedInterceptor>(),
            get<CanaryInterceptor>(),
            get<Boolean>(NamedInjections.Build.IS_DEBUG),
            false
        )
    }

    single<MFServiceInterface>(
        qualifier = LegacyNetworkQualifier.baseUrl
    ) {
        // Of the three clients built by buildExternalService, only this one follows the IS_CANARY
        // build flag.
        buildExternalService(
            Constants.BASE_URL,
            get<UserAgentInterceptor>(),
            get<AcceptLanguageInterceptor>(),
            get<ReceivedCookiesInterceptor>(),
            get<PerimeterXInterceptor>(),
            get<PerimeterXResponseInterceptor>(),
            get<RiskifiedInterceptor>(),
            get<CanaryInterceptor>(),
            get<Boolean>(NamedInjections.Build.IS_DEBUG),
            get<Boolean>(NamedInjections.Build.IS_CANARY)
        )
    }

    single<MFServiceInterface>(
        qualifier = LegacyNetworkQualifier.salesForce
    ) {
        // The base URL is fixed here, and like the firebase client it always passes false for
        // isCanary.
        buildExternalService(
            "https://webto.salesforce.com/",
            get<UserAgentInterceptor>(),
            get<AcceptLanguageInterceptor>(),
            get<ReceivedCookiesInterceptor>(),
            get<PerimeterXInterceptor>(),
            get<PerimeterXResponseInterceptor>(),
            get<RiskifiedInterceptor>(),
            get<CanaryInterceptor>(),
            get<Boolean>(NamedInjections.Build.IS_DEBUG),
            false
        )
    }
}

/**
 * Every caller resolves canaryInterceptor, even when isCanary is false and the interceptor is
 * never added.
 */
private fun buildExternalService(
    baseUrl: String,
    userAgentInterceptor: UserAgentInterceptor,
    acceptLanguageInterceptor: AcceptLanguageInterceptor,
    receivedCookiesInterceptor: ReceivedCookiesInterceptor,
    perimeterXInterceptor: PerimeterXInterceptor,
    perimeterXResponseInterceptor: PerimeterXResponseInterceptor,
    riskifiedInterceptor: RiskifiedInterceptor,
    canaryInterceptor: CanaryInterceptor,
    isDebug: Boolean,
    isCanary: Boolean
): MFServiceInterface {
    // OkHttp runs application interceptors in the order they are added, so the header and cookie
    // interceptors see the request first. Only the read timeout is set, so connect and write
    // timeouts keep OkHttp's defaults.
    val httpClient = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(acceptLanguageInterceptor)
        .addInterceptor(receivedCookiesInterceptor)
        .addInterceptor(perimeterXInterceptor)
        .addInterceptor(perimeterXResponseInterceptor)
        .addInterceptor(riskifiedInterceptor)
        .readTimeout(30, TimeUnit.SECONDS)
    // At BODY level, full request and response bodies are logged. This interceptor runs after the
    // ones above, so their request changes appear in the log.
    if (isDebug) {
        httpClient.addInterceptor(
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        )
    }

    // The canary interceptor is added last, so any change it makes to a request happens after that
    // request has been logged.
    if (isCanary) {
        httpClient.addInterceptor(
            canaryInterceptor
        )
    }
    // These adapters replace Gson's default parsing for BigDecimal and Price fields in response
    // bodies.
    val gson = GsonBuilder()
        .registerTypeAdapter(BigDecimal::class.java, BigDecimalDeserializer())
        .registerTypeAdapter(Price::class.java, PriceDeserializer())
        .create()
    // Retrofit requires the base URL to end in "/"; create then returns a proxy that implements
    // MFServiceInterface.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(MFServiceInterface::class.java)
}
