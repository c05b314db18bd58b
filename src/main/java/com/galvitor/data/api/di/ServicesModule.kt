/*
 * Builds the networking stack in Koin from one shared disk cache and a fresh OkHttp builder per
 * lookup that carries the common interceptors. Two named clients differ only in what they add on
 * top of that builder. Retrofit services are bound to the client they need: UserApi goes through
 * the AUTH client with AuthInterceptor, and AuthApi goes through NO_AUTH, so its calls skip
 * AuthInterceptor. Both services share the www base URL and a JSON converter built from the
 * container's Json.
 */
package com.galvitor.data.api.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.api.interceptors.AuthInterceptor
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.HttpExceptionInterceptor
import com.galvitor.data.api.interceptors.StandardHeaderInterceptor
import com.galvitor.data.api.services.AuthApi
import com.galvitor.data.api.services.UserApi
import com.galvitor.data.common.MatchesCookieJar
import com.galvitor.data.common.NamedInjections
import com.perimeterx.mobile_sdk.main.PXInterceptor
import kotlinx.serialization.json.Json
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit

val servicesModule = module {
    // This is a single, so both clients use the same cache directory, cacheDir/http, capped at
    // HTTP_CACHE_SIZE.
    single { Cache(File(androidContext().cacheDir, "http"), HTTP_CACHE_SIZE) }

    // A fresh builder per client, so interceptors added for one client do not leak into the other
    factory {
        OkHttpClient.Builder().apply {
            addInterceptor(StandardHeaderInterceptor())
            addInterceptor(HttpExceptionInterceptor())

            // CanaryInterceptor is added only when the IS_CANARY flag resolves to true, and it
            // comes after the header and exception interceptors.
            if (get<Boolean>(NamedInjections.Build.IS_CANARY)) {
                addInterceptor(CanaryInterceptor())
            }

            // Both clients get their cache from the container, and the app's cookie jar: the session
            // login's cookie is the one the www calls carry.
            cache(get<Cache>())
            cookieJar(get<MatchesCookieJar>())
        }
    }

    // Interceptors run in the order they are added, so AuthInterceptor and then PXInterceptor run
    // after the common ones from the builder.
    single(named(ClientType.AUTH)) {
        get<OkHttpClient.Builder>().apply {
            addInterceptor(get<AuthInterceptor>())
            addInterceptor(PXInterceptor())
        }.build()
    }

    single(named(ClientType.NO_AUTH)) {
        get<OkHttpClient.Builder>().apply {
            addInterceptor(PXInterceptor())
        }.build()
    }

    single<Converter.Factory> {
        // Both Retrofit instances share this factory through the type-inferred get() in
        // addConverterFactory.
        get<Json>().asConverterFactory("application/json".toMediaType())
    }

    single<UserApi> {
        Retrofit.Builder()
            .baseUrl(get<MatchesApiEnvironment>().wwwUrl.asBaseUrlPath)
            .client(get(named(ClientType.AUTH)))
            .addConverterFactory(get())
            .build()
            .create(UserApi::class.java)
    }

    single<AuthApi> {
        Retrofit.Builder()
            .baseUrl(get<MatchesApiEnvironment>().wwwUrl.asBaseUrlPath)
            .client(get(named(ClientType.NO_AUTH)))
            .addConverterFactory(get())
            .build()
            .create(AuthApi::class.java)
    }
}

/**
 * 10 × 1024 × 1024 = 10,485,760 bytes (10 MiB).
 */
private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024
