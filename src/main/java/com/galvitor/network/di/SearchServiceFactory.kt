/*
 * Creates the SearchService that Koin hands out. The base URL is searchApiUrl from the environment
 * chosen by getSelectedMatchesApiEnv over the KeyValueDatabase. The client gets the seven common
 * interceptors in order and a 30-second read timeout. It also gets a body logger when IS_DEBUG is
 * true and the canary interceptor last when IS_CANARY is true. Gson-backed Retrofit then creates
 * the service, with no auth interceptor in the chain.
 */
package com.galvitor.network.di

import com.google.gson.GsonBuilder
import com.galvitor.core.constants.NamedInjections
import com.galvitor.network.interceptors.AcceptLanguageInterceptor
import com.galvitor.network.interceptors.AddCookiesInterceptor
import com.galvitor.network.interceptors.CanaryInterceptor
import com.galvitor.network.interceptors.PerimeterXInterceptor
import com.galvitor.network.interceptors.PerimeterXResponseInterceptor
import com.galvitor.network.interceptors.ReceivedCookiesInterceptor
import com.galvitor.network.interceptors.RiskifiedInterceptor
import com.galvitor.network.interceptors.UserAgentInterceptor
import com.galvitor.network.service.SearchService
import com.galvitor.sharedpreferences.KeyValueDatabase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Usable wherever Koin expects a Scope-and-parameters definition; parametersHolder is never
 * consulted.
 */
internal object SearchServiceFactory : (Scope, ParametersHolder) -> SearchService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchService {
        // The stored environment is looked up per invocation; the search URL must end its path
        // with '/' or Retrofit throws.
        val baseUrl = getSelectedMatchesApiEnv(scope.get<KeyValueDatabase>()).searchApiUrl
        // Missing definitions for either named flag or any of the eight interceptors make
        // scope.get throw, aborting service creation.
        val isDebug = scope.get<Boolean>(NamedInjections.Build.IS_DEBUG)
        val userAgentInterceptor = scope.get<UserAgentInterceptor>()
        val acceptLanguageInterceptor = scope.get<AcceptLanguageInterceptor>()
        val receivedCookiesInterceptor = scope.get<ReceivedCookiesInterceptor>()
        val addCookiesInterceptor = scope.get<AddCookiesInterceptor>()
        val perimeterXInterceptor = scope.get<PerimeterXInterceptor>()
        val perimeterXResponseInterceptor = scope.get<PerimeterXResponseInterceptor>()
        val riskifiedInterceptor = scope.get<RiskifiedInterceptor>()
        val canaryInterceptor = scope.get<CanaryInterceptor>()
        val isCanary = scope.get<Boolean>(NamedInjections.Build.IS_CANARY)
        // Requests traverse these in listed order and responses in reverse. The timeout applies
        // per socket read, not to the whole call.
        val builder =
            OkHttpClient.Builder()
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(acceptLanguageInterceptor)
                .addInterceptor(receivedCookiesInterceptor)
                .addInterceptor(addCookiesInterceptor)
                .addInterceptor(perimeterXInterceptor)
                .addInterceptor(perimeterXResponseInterceptor)
                .addInterceptor(riskifiedInterceptor)
                .readTimeout(30L, TimeUnit.SECONDS)
        if (isDebug) {
            // Debug logging at BODY level sits after the shared interceptors, so it captures the
            // request they produced.
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        // The canary interceptor, when enabled, is the innermost application interceptor.
        if (isCanary) {
            builder.addInterceptor(canaryInterceptor)
        }
        // Default Gson handles JSON; each invocation builds a separate OkHttpClient and Retrofit.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(SearchService::class.java)
    }
}
