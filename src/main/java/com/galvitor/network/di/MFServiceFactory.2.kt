/*
 * Builds the main MFService Retrofit client once per Koin container. It reads the base URL from
 * the key-value store, takes each interceptor and the debug and canary flags from the scope, and
 * chains them into one OkHttp client. Request interceptors run in the order they are added, so the
 * shared ones come first, body logging comes next in debug builds, and the canary interceptor
 * comes last.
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
import com.galvitor.network.service.MFService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object MFServiceFactory : (Scope, ParametersHolder) -> MFService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MFService {
        val baseUrl = buildBaseUrl(scope.get(), "test-environment", "https://www.shop.example")
        val isDebug: Boolean = scope.get(NamedInjections.Build.IS_DEBUG)
        val userAgentInterceptor: UserAgentInterceptor = scope.get()
        val acceptLanguageInterceptor: AcceptLanguageInterceptor =  scope.get()
        val receivedCookiesInterceptor: ReceivedCookiesInterceptor = scope.get()
        val addCookiesInterceptor: AddCookiesInterceptor = scope.get()
        val pXInterceptor: PerimeterXInterceptor = scope.get()
        val pXResponseInterceptor: PerimeterXResponseInterceptor = scope.get()
        val riskifiedInterceptor: RiskifiedInterceptor = scope.get()
        val canaryInterceptor: CanaryInterceptor = scope.get()
        val isCanary: Boolean = scope.get(NamedInjections.Build.IS_CANARY)

        val httpBuilder = OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(acceptLanguageInterceptor)
            .addInterceptor(receivedCookiesInterceptor)
            .addInterceptor(addCookiesInterceptor)
            .addInterceptor(pXInterceptor)
            .addInterceptor(pXResponseInterceptor)
            .addInterceptor(riskifiedInterceptor)
            .readTimeout(30, TimeUnit.SECONDS)

        // Logging is added after the shared interceptors, so it records requests as they have
        // changed them but not what the canary interceptor adds later.
        if (isDebug) {
            httpBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }

        if (isCanary) {
            httpBuilder.addInterceptor(canaryInterceptor)
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()

        // Retrofit generates the MFService implementation from the interface's annotations and
        // uses the Gson converter for request and response bodies.
        return retrofit.create(MFService::class.java)
    }
}
