/*
 * Creates the MFService that Koin hands out. It takes a base URL from buildBaseUrl and resolves
 * two build flags and eight interceptors from the Koin scope. It chains the interceptors into one
 * OkHttpClient with a 30-second read timeout and wraps that client in a Retrofit instance that
 * uses Gson. Order matters because OkHttp runs application interceptors in the order they are
 * added on the way out, and in reverse on the way back. Unlike the other service factories beside
 * it, it also appends an AuthInterceptor.
 */
package com.galvitor.network.di

import com.google.gson.GsonBuilder
import com.galvitor.core.constants.NamedInjections
import com.galvitor.network.interceptors.AcceptLanguageInterceptor
import com.galvitor.network.interceptors.AddCookiesInterceptor
import com.galvitor.network.interceptors.AuthInterceptor
import com.galvitor.network.interceptors.CanaryInterceptor
import com.galvitor.network.interceptors.PerimeterXInterceptor
import com.galvitor.network.interceptors.PerimeterXResponseInterceptor
import com.galvitor.network.interceptors.ReceivedCookiesInterceptor
import com.galvitor.network.interceptors.RiskifiedInterceptor
import com.galvitor.network.interceptors.UserAgentInterceptor
import com.galvitor.network.service.MFService
import com.galvitor.sharedpreferences.KeyValueDatabase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The function type matches Koin's definition shape of Scope plus ParametersHolder, so the object
 * itself can serve as a definition; parametersHolder is never read.
 */
internal object MFServiceFactory : (Scope, ParametersHolder) -> MFService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MFService {
        // buildBaseUrl gets the KeyValueDatabase, the string "test-environment" and a storefront
        // URL; Retrofit.baseUrl throws IllegalArgumentException unless the URL's path ends in '/'.
        val baseUrl =
            buildBaseUrl(
                scope.get<KeyValueDatabase>(),
                "test-environment",
                "https://www.storefront.example",
            )
        // Every scope.get throws if the scope has no matching definition, so both named Boolean
        // flags and all eight interceptors must be registered.
        val isDebug = scope.get<Boolean>(NamedInjections.Build.IS_DEBUG)
        val userAgentInterceptor = scope.get<UserAgentInterceptor>()
        val acceptLanguageInterceptor = scope.get<AcceptLanguageInterceptor>()
        val receivedCookiesInterceptor = scope.get<ReceivedCookiesInterceptor>()
        val addCookiesInterceptor = scope.get<AddCookiesInterceptor>()
        val perimeterXInterceptor = scope.get<PerimeterXInterceptor>()
        val perimeterXResponseInterceptor = scope.get<PerimeterXResponseInterceptor>()
        val riskifiedInterceptor = scope.get<RiskifiedInterceptor>()
        // The canary interceptor is fetched even when isCanary is false, so its definition must
        // exist either way.
        val canaryInterceptor = scope.get<CanaryInterceptor>()
        val isCanary = scope.get<Boolean>(NamedInjections.Build.IS_CANARY)
        // Each invocation builds a fresh OkHttpClient with its own connection pool and dispatcher.
        // A request passes these interceptors top to bottom, so each one sees headers set by those
        // above it.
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
            // BODY level logs full headers and bodies. Because it sits after the fixed chain, it
            // shows the request before the auth and canary interceptors touch it.
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        // The auth interceptor is resolved from the global Koin context, not this scope.
        builder.addInterceptor(KoinJavaComponent.get(AuthInterceptor::class.java))
        // Canary is added last, so it sees the request after auth has run and gets the response
        // first on the way back.
        if (isCanary) {
            builder.addInterceptor(canaryInterceptor)
        }
        // GsonBuilder with no options yields default Gson, so JSON keys must match model property
        // names unless they are annotated.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(MFService::class.java)
    }
}
