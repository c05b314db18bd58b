/*
 * Koin module that builds the app's Retrofit service singletons and a retry handler for Drawer
 * loads. Each service definition creates its own ServiceFactory from a base URL and the debug
 * flag, and adds interceptors to it. It then passes the factory's base URL, built OkHttp client
 * and Gson builder to Retrofit. Products and content use the environment's main API URL, the menu
 * uses its drawer URL, and tracking uses a fixed host. The definitions resolve
 * MatchesApiEnvironment and the named build flags from the container, so those must be registered
 * before any service is first requested.
 */
package com.galvitor.data.di

import android.content.Context
import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.api.deserializers.AttraqtActivityTargetSerializer
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.HttpExceptionInterceptor
import com.galvitor.data.api.interceptors.UserAgentInterceptor
import com.galvitor.data.api.services.AttraqtTrackingService
import com.galvitor.data.api.services.ContentService
import com.galvitor.data.api.services.MenuService
import com.galvitor.data.api.services.ProductsService
import com.galvitor.data.common.ConnectionAwareRetryHandler
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.common.RetryHandler
import com.galvitor.data.common.factory.ServiceFactory
import com.galvitor.data.models.AttraqtActivityTarget
import com.galvitor.data.models.Drawer
import com.perimeterx.mobile_sdk.main.PXInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.CoroutineScope

val networkServicesModule =
    module {
        // Created once, on first injection. The exception and user-agent interceptors are always
        // added, the canary one only when IS_CANARY is true, and PXInterceptor last. So the
        // factory gets three added interceptors with canary off and four with it on.
        single<ProductsService> {
            val apiUrl = get<MatchesApiEnvironment>().apiUrl
            val factory = ServiceFactory(apiUrl.asBaseUrlPath, get<Boolean>(NamedInjections.Build.IS_DEBUG))
                .addInterceptor(get<HttpExceptionInterceptor>())
                .addInterceptor(get<UserAgentInterceptor>())
                .also {
                    // The flag is read only when this singleton is built, so a later change to it
                    // does not affect a service that already exists.
                    if (get<Boolean>(NamedInjections.Build.IS_CANARY)) {
                        it.addInterceptor(get<CanaryInterceptor>())
                    }
                }
            factory.addInterceptor(PXInterceptor())
            Retrofit.Builder()
                .baseUrl(factory.baseUrl)
                .client(factory.okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(factory.gsonBuilder.create()))
                .build()
                .create(ProductsService::class.java)
        }

        // Same assembly as ProductsService, but rooted at drawerApiUrl, so menu calls can reach a
        // different host than product calls.
        single<MenuService> {
            val apiUrl = get<MatchesApiEnvironment>().drawerApiUrl
            val factory = ServiceFactory(apiUrl.asBaseUrlPath, get<Boolean>(NamedInjections.Build.IS_DEBUG))
                .addInterceptor(get<HttpExceptionInterceptor>())
                .addInterceptor(get<UserAgentInterceptor>())
                .also {
                    if (get<Boolean>(NamedInjections.Build.IS_CANARY)) {
                        it.addInterceptor(get<CanaryInterceptor>())
                    }
                }
            factory.addInterceptor(PXInterceptor())
            Retrofit.Builder()
                .baseUrl(factory.baseUrl)
                .client(factory.okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(factory.gsonBuilder.create()))
                .build()
                .create(MenuService::class.java)
        }

        single<AttraqtTrackingService> {
            // Fixed host, independent of MatchesApiEnvironment but for Local, which serves every
            // host, and built without the shared exception, user-agent, canary or PX interceptors.
            // Retrofit requires the trailing slash on a base URL.
            val environment = get<MatchesApiEnvironment>()
            val baseUrl = if (environment == MatchesApiEnvironment.LOCAL) environment.apiUrl.asBaseUrlPath else "https://collect-eu.attraqt.io/"
            val factory = ServiceFactory(baseUrl, get<Boolean>(NamedInjections.Build.IS_DEBUG))
            // Registers the custom serializer for AttraqtActivityTarget on the Gson builder
            factory.gsonBuilder.registerTypeAdapter(AttraqtActivityTarget::class.java, AttraqtActivityTargetSerializer())
            // Must come after the registerTypeAdapter call, because gsonBuilder.create() takes the
            // builder's adapters at that moment and a later registration would not reach this
            // converter.
            Retrofit.Builder()
                .baseUrl(factory.baseUrl)
                .client(factory.okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(factory.gsonBuilder.create()))
                .build()
                .create(AttraqtTrackingService::class.java)
        }

        // Uses the same apiUrl as ProductsService but builds a separate factory and OkHttp client,
        // so interceptor changes to one service do not carry over to the other.
        single<ContentService> {
            val apiUrl = get<MatchesApiEnvironment>().apiUrl
            val factory = ServiceFactory(apiUrl.asBaseUrlPath, get<Boolean>(NamedInjections.Build.IS_DEBUG))
                .addInterceptor(get<HttpExceptionInterceptor>())
                .addInterceptor(get<UserAgentInterceptor>())
                .also {
                    if (get<Boolean>(NamedInjections.Build.IS_CANARY)) {
                        it.addInterceptor(get<CanaryInterceptor>())
                    }
                }
            factory.addInterceptor(PXInterceptor())
            Retrofit.Builder()
                .baseUrl(factory.baseUrl)
                .client(factory.okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(factory.gsonBuilder.create()))
                .build()
                .create(ContentService::class.java)
        }

        // Bound with factory, not single, so every injection gets a new
        // ConnectionAwareRetryHandler, each built with the container's Context and CoroutineScope.
        factory<RetryHandler<Drawer>> { ConnectionAwareRetryHandler(get<Context>(), coroutineScope = get<CoroutineScope>()) }
    }
