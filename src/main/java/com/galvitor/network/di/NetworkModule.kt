/*
 * Defines the Koin network module and the helpers that build Retrofit services. Base URLs come
 * either from the key-value store or from the debug flag. Each builder assembles an OkHttp client
 * with a 30-second read timeout, body logging in debug builds and, where it takes them, canary and
 * auth interceptors. The factory objects registered in the module reach these helpers through the
 * scope.
 */
package com.galvitor.network.di

import com.google.gson.GsonBuilder
import com.galvitor.auth.network.AuthService
import com.galvitor.network.interceptors.AcceptLanguageInterceptor
import com.galvitor.network.interceptors.AddCookiesInterceptor
import com.galvitor.network.interceptors.AuthInterceptor
import com.galvitor.network.interceptors.CanaryInterceptor
import com.galvitor.network.interceptors.PerimeterXInterceptor
import com.galvitor.network.interceptors.PerimeterXResponseInterceptor
import com.galvitor.network.interceptors.ReceivedCookiesInterceptor
import com.galvitor.network.interceptors.RiskifiedInterceptor
import com.galvitor.network.interceptors.UserAgentInterceptor
import com.galvitor.network.service.FirebaseService
import com.galvitor.network.services.environment.MatchesApiEnvironment
import com.galvitor.sharedpreferences.KeyValueDatabase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {
    // Single definitions are created once and then shared, while the two factory definitions build
    // a new instance on every lookup.
    single(definition = JsonParserFactory)
    factory(definition = WebViewHeadersFactory)
    factory(definition = ListingsFilterQueryFactory)
    single(definition = UserAgentFactory)
    single(definition = FirebaseServiceFactory)
    single(definition = MFServiceFactory)
}

internal fun buildBaseUrl(database: KeyValueDatabase, preferenceKey: String, defaultValue: String): String {
    return verifyProtocol(database.getString(preferenceKey, defaultValue))
}

// Prefixes https:// when the stored URL has no scheme
private fun verifyProtocol(url: String): String {
    return if (!url.startsWith("http")) "https://$url" else url
}

/**
 * Generic builder for any Retrofit interface T; because T is reified, T::class.java can be read at
 * runtime, and that requires the function to be inline.
 */
private inline fun <reified T> createService(
    baseUrl: String,
    isDebug: Boolean,
    isAuthorized: Boolean,
    userAgentInterceptor: UserAgentInterceptor,
    acceptLanguageInterceptor: AcceptLanguageInterceptor,
    receivedCookiesInterceptor: ReceivedCookiesInterceptor,
    addCookiesInterceptor: AddCookiesInterceptor,
    pXInterceptor: PerimeterXInterceptor,
    pXResponseInterceptor: PerimeterXResponseInterceptor,
    riskifiedInterceptor: RiskifiedInterceptor,
    canaryInterceptor: CanaryInterceptor,
    isCanary: Boolean): T {

    // Only the read timeout is set, to 30 seconds, so OkHttp's connect and write timeouts keep
    // their defaults.
    val httpBuilder = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(acceptLanguageInterceptor)
        .addInterceptor(receivedCookiesInterceptor)
        .addInterceptor(addCookiesInterceptor)
        .addInterceptor(pXInterceptor)
        .addInterceptor(pXResponseInterceptor)
        .addInterceptor(riskifiedInterceptor)
        .readTimeout(30, TimeUnit.SECONDS)

    if (isDebug) {
        httpBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }

    if (isAuthorized) {
        // This is resolved from the global Koin context rather than from a passed scope, and it
        // sits after logging, so the logged request lacks the auth interceptor's changes.
        httpBuilder.addInterceptor(KoinJavaComponent.get<AuthInterceptor>(AuthInterceptor::class.java))
    }

    if (isCanary) {
        httpBuilder.addInterceptor(canaryInterceptor)
    }

    val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()

    return retrofit.create(T::class.java)
}

/**
 * Builds the AuthService client with only the user-agent interceptor plus optional logging and
 * canary, so no cookie, PerimeterX or Riskified interceptors touch its requests.
 */
internal fun createAuthService(
    baseUrl: String,
    isDebug: Boolean,
    userAgentInterceptor: UserAgentInterceptor,
    canaryInterceptor: CanaryInterceptor,
    isCanary: Boolean): AuthService {

    val httpBuilder = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .readTimeout(30, TimeUnit.SECONDS)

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

    return retrofit.create(AuthService::class.java)
}

internal fun createFirebaseService(isDebug: Boolean): FirebaseService {
    // The trailing slash meets Retrofit's rule that a base URL with a path must end in "/"; debug
    // builds get the development path and all others get the live one.
    val baseUrl = "https://consumer-app.firebase.example/" + if (isDebug) "development/" else "live/"

    val httpBuilder = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)

    if (isDebug) {
        httpBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }

    val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()

    return retrofit.create(FirebaseService::class.java)
}

internal fun getSelectedMatchesApiEnv(database: KeyValueDatabase): MatchesApiEnvironment {
    // valueOf throws IllegalArgumentException when the stored text is not an exact constant name,
    // and with nothing stored the call returns PRODUCTION.
    return MatchesApiEnvironment.valueOf(database.getString("matches-api-environment", MatchesApiEnvironment.PRODUCTION.name))
}
