/*
 * Assembles the Retrofit setup for the site services: a ServiceFactory with the user agent,
 * accept-language, RiskifiedInterceptor and HTTP exception interceptors, the cookie jar and Gson
 * deserializers for the data.models types. canaryInterceptor is added when the canary flag is set,
 * and PXInterceptor is added last. getServiceFactory takes every dependency as an argument and
 * buildFromKoin fills them from Koin. ContentServiceProvider and OlapicService also build on
 * buildFromKoin.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.common.currentApiEnv
import com.galvitor.data.api.deserializers.BigDecimalDeserializer
import com.galvitor.data.api.deserializers.MiniBagDeserializer
import com.galvitor.data.api.deserializers.ProductMeasurementsDeserializer
import com.galvitor.data.api.deserializers.SizeConversionTableDeserializer
import com.galvitor.data.api.interceptors.AcceptLanguageInterceptor
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.HttpExceptionInterceptor
import com.galvitor.data.api.interceptors.RiskifiedInterceptor
import com.galvitor.data.api.interceptors.UserAgentInterceptor
import com.galvitor.data.common.MatchesCookieJar
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.common.factory.ServiceFactory
import com.galvitor.data.models.MiniBag
import com.galvitor.data.models.Price
import com.galvitor.data.models.PriceDeserializer
import com.galvitor.data.models.ProductMeasurements
import com.galvitor.data.models.SizeConversionTable
import com.galvitor.data.persistence.KeyValueDatabase
import com.perimeterx.mobile_sdk.main.PXInterceptor
import java.math.BigDecimal
import org.koin.java.KoinJavaComponent

/**
 * Builds the www services with the shared interceptors, cookie jar and the Gson adapters of the
 * legacy models. getService() is for callers outside Koin: it follows the API environment saved in
 * KeyValueDatabase and rebuilds the service when that changes.
 */
object MFServiceProvider {

    /**
     * The cached service and the url it was built for, written together under the object's lock.
     */
    private var service: MFServiceInterface? = null
    private var serviceBaseUrl: String? = null

    @JvmStatic
    @Synchronized
    fun getService(): MFServiceInterface {
        // Read on every call, so a change to the saved API environment takes effect at the next
        // getService(); this uses the www url, while ContentServiceProvider uses the api url.
        val baseUrl = KoinJavaComponent.get<KeyValueDatabase>(KeyValueDatabase::class.java)
            .currentApiEnv.wwwUrl.asBaseUrlPath
        // Returns the cache while the url is unchanged; otherwise it falls through to a rebuild.
        service?.takeIf { baseUrl == serviceBaseUrl }?.let { return it }
        // Builds a new service and stores it along with its url, replacing any service made for
        // the previous environment.
        return buildFromKoin(baseUrl).build<MFServiceInterface>().also {
            service = it
            serviceBaseUrl = baseUrl
        }
    }

    /**
     * The factory with every interceptor, cookie jar and flag taken from Koin.
     */
    internal fun buildFromKoin(baseUrl: String) = getServiceFactory(
        baseUrl = baseUrl,
        userAgentInterceptor = KoinJavaComponent.get(UserAgentInterceptor::class.java),
        acceptLanguageInterceptor = KoinJavaComponent.get(AcceptLanguageInterceptor::class.java),
        riskifiedInterceptor = KoinJavaComponent.get(RiskifiedInterceptor::class.java),
        canaryInterceptor = KoinJavaComponent.get(CanaryInterceptor::class.java),
        exceptionInterceptor = KoinJavaComponent.get(HttpExceptionInterceptor::class.java),
        cookieJar = KoinJavaComponent.get(MatchesCookieJar::class.java),
        isDebug = KoinJavaComponent.get(Boolean::class.javaObjectType, NamedInjections.Build.IS_DEBUG),
        isCanary = KoinJavaComponent.get(Boolean::class.javaObjectType, NamedInjections.Build.IS_CANARY)
    )

    /**
     * Makes a fresh ServiceFactory on each call; isDebug goes to the factory itself, while
     * isCanary only decides whether canaryInterceptor is added.
     */
    fun getServiceFactory(
        baseUrl: String,
        userAgentInterceptor: UserAgentInterceptor,
        acceptLanguageInterceptor: AcceptLanguageInterceptor,
        riskifiedInterceptor: RiskifiedInterceptor,
        canaryInterceptor: CanaryInterceptor,
        exceptionInterceptor: HttpExceptionInterceptor,
        cookieJar: MatchesCookieJar,
        isDebug: Boolean,
        isCanary: Boolean
    ): ServiceFactory = ServiceFactory(baseUrl, isDebug)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(acceptLanguageInterceptor)
        .addInterceptor(riskifiedInterceptor)
        .addInterceptor(exceptionInterceptor)
        .addCookieJar(cookieJar)
        .addDeserializer<BigDecimal>(BigDecimalDeserializer())
        .addDeserializer<Price>(PriceDeserializer())
        .addDeserializer<MiniBag>(MiniBagDeserializer())
        .addDeserializer<ProductMeasurements>(ProductMeasurementsDeserializer())
        .addDeserializer<SizeConversionTable>(SizeConversionTableDeserializer())
        .apply {
            // Added after the chain above only when isCanary is true; otherwise the
            // canaryInterceptor passed in is never used.
            if (isCanary) addInterceptor(canaryInterceptor)
            // A new PXInterceptor is created for every factory rather than taken from Koin.
            addInterceptor(PXInterceptor())
        }
}
