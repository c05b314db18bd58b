/*
 * Creates the ProductService that Koin hands out. The base URL is the productsApiUrl field of the
 * environment picked by getSelectedMatchesApiEnv from the KeyValueDatabase. It chains the same
 * seven fixed interceptors as the other factories into an OkHttpClient with a 30-second read
 * timeout. A body logger is added in debug builds and the canary interceptor in canary builds, and
 * the client is wrapped in Gson-backed Retrofit. No auth interceptor is added, so requests carry
 * only what the listed interceptors set.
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
import com.galvitor.network.service.ProductService
import com.galvitor.sharedpreferences.KeyValueDatabase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * parametersHolder is ignored; everything comes from the scope.
 */
internal object ProductServiceFactory : (Scope, ParametersHolder) -> ProductService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProductService {
        // The environment is read on each call, so a changed stored selection affects only
        // services created afterwards; Retrofit rejects the URL unless its path ends in '/'.
        val baseUrl = getSelectedMatchesApiEnv(scope.get<KeyValueDatabase>()).productsApiUrl
        // scope.get throws when a definition is missing, so both flags and all eight interceptors
        // must be registered even if a flag disables one.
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
        // Outbound requests pass these interceptors in the listed order, and responses return in
        // reverse. Moving one changes which headers and cookies the later ones see.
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
            // The logger comes after the fixed chain, so it records the request with their headers
            // and the raw response before they process it.
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        // When the canary interceptor is enabled, it is innermost and runs next to the network
        // call.
        if (isCanary) {
            builder.addInterceptor(canaryInterceptor)
        }
        // A new client and Retrofit instance are built per invocation; default Gson maps JSON keys
        // to property names.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(ProductService::class.java)
    }
}
