/*
 * Hands out one cached ContentServiceInterface built on the api url of the current API
 * environment. It reuses the interceptors and cookie jar of MFServiceProvider.buildFromKoin and
 * adds the home page deserializers. getService() reads the environment on every call and rebuilds
 * only when the base url differs from the one the cache was made for. getServiceFactory() gives
 * the same setup to callers that pass their own dependencies.
 */
package com.galvitor.data.api.services

import com.galvitor.data.api.common.currentApiEnv
import com.galvitor.data.api.deserializers.HomePageMediaItemDeserializer
import com.galvitor.data.api.interceptors.AcceptLanguageInterceptor
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.HttpExceptionInterceptor
import com.galvitor.data.api.interceptors.RiskifiedInterceptor
import com.galvitor.data.api.interceptors.UserAgentInterceptor
import com.galvitor.data.common.MatchesCookieJar
import com.galvitor.data.common.factory.ServiceFactory
import com.galvitor.data.models.homePage.HomePageDeserializer
import com.galvitor.data.models.homePage.HomePageModel
import com.galvitor.data.models.homePage.HomePageSaleItem
import com.galvitor.data.persistence.KeyValueDatabase
import org.koin.java.KoinJavaComponent

/**
 * Builds the content service on the api host, with the same setup as MFServiceProvider plus the
 * home page adapters.
 */
object ContentServiceProvider {

    /**
     * The cached service and the url it was built for; both are written together under the
     * object's lock, so the cache never pairs a service with another url.
     */
    private var service: ContentServiceInterface? = null
    private var serviceBaseUrl: String? = null

    @JvmStatic
    @Synchronized
    fun getService(): ContentServiceInterface {
        val baseUrl = KoinJavaComponent.get<KeyValueDatabase>(KeyValueDatabase::class.java)
            .currentApiEnv.apiUrl.asBaseUrlPath
        // Reuses the cache only while the environment still gives the same url; on the first call,
        // or after an environment switch, it falls through to a rebuild.
        service?.takeIf { baseUrl == serviceBaseUrl }?.let { return it }
        return MFServiceProvider.buildFromKoin(baseUrl)
            .addDeserializer<HomePageModel>(HomePageDeserializer())
            .addDeserializer<HomePageSaleItem>(HomePageMediaItemDeserializer())
            .build<ContentServiceInterface>().also {
                service = it
                serviceBaseUrl = baseUrl
            }
    }

    /**
     * No cache here: each call makes a new factory through MFServiceProvider and adds the two home
     * page deserializers on top.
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
    ): ServiceFactory = MFServiceProvider.getServiceFactory(
        baseUrl, userAgentInterceptor, acceptLanguageInterceptor, riskifiedInterceptor,
        canaryInterceptor, exceptionInterceptor, cookieJar, isDebug, isCanary
    )
        .addDeserializer<HomePageModel>(HomePageDeserializer())
        .addDeserializer<HomePageSaleItem>(HomePageMediaItemDeserializer())
}
