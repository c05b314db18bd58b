/*
 * Creates the RecommendationsService that Koin hands out. It reads recommendationsApiUrl from the
 * environment that getSelectedMatchesApiEnv selects from the KeyValueDatabase. It builds an
 * OkHttpClient with the seven shared interceptors in fixed order and a 30-second read timeout. A
 * body logger is appended in debug builds, and the canary interceptor is appended after it in
 * canary builds. The client is wrapped in Gson-backed Retrofit, and no auth interceptor is
 * attached.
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
import com.galvitor.network.service.RecommendationsService
import com.galvitor.sharedpreferences.KeyValueDatabase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements Koin's definition signature directly; the ParametersHolder argument is unused.
 */
internal object RecommendationsServiceFactory : (Scope, ParametersHolder) -> RecommendationsService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecommendationsService {
        // Only the recommendations URL of the selected environment is used. Retrofit throws
        // IllegalArgumentException if its path lacks a trailing '/'.
        val baseUrl = getSelectedMatchesApiEnv(scope.get<KeyValueDatabase>()).recommendationsApiUrl
        // Resolution fails with a Koin exception if any flag or interceptor below has no
        // definition in scope, including the canary one when isCanary is false.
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
        // Interceptors wrap each other in this order: user agent runs outermost on requests, while
        // riskified runs last among the fixed ones and first on responses.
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
            // BODY logging prints full request and response bodies. It runs after the fixed chain,
            // so logged requests already include their headers.
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        // Canary is appended after logging, so anything it changes on the request is not in the
        // log.
        if (isCanary) {
            builder.addInterceptor(canaryInterceptor)
        }
        // Each call yields an independent client, so separate invocations share no connection
        // pool. Gson uses its defaults.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(RecommendationsService::class.java)
    }
}
