/*
 * Builds the Koin definitions for the networking layer: one shared JSON parser, singleton HTTP
 * services made from an OkHttp client, Moshi and a model, and repositories and use cases created
 * fresh on each injection. Services come in two variants. The AUTHORIZED qualifier selects a
 * different OkHttp client from the default one, and most repositories depend on the authorized
 * MFService. Koin resolves each get() only when its definition is requested, so the order of
 * declarations below does not matter.
 */
package com.galvitor.network.di

import com.galvitor.auth.network.AuthService
import com.galvitor.core.constants.NamedInjections
import com.galvitor.network.json.JsonParser
import com.galvitor.network.repository.AppLaunchRepository
import com.galvitor.network.repository.CampaignMessagesRepository
import com.galvitor.network.repository.LocaleRepository
import com.galvitor.network.repository.ProductRepository
import com.galvitor.network.repository.RecommendationsRepository
import com.galvitor.network.repository.SearchRepository
import com.galvitor.network.repository.ShoppingBagRepository
import com.galvitor.network.service.FirebaseService
import com.galvitor.network.service.MFService
import com.galvitor.network.service.ProductService
import com.galvitor.network.service.RecommendationsService
import com.galvitor.network.service.SearchService
import com.galvitor.network.usecase.BuildListingsFilterQuery
import com.galvitor.network.usecase.GetWebViewHeaders
import com.galvitor.repositories.MFRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

/**
 * Each read of this property returns a new lambda. Applying that lambda to a Module registers
 * every definition below.
 */
internal val networkModuleLambda: Module.() -> Unit
  get() {
    return {
      single {
        JsonParser()
      }
      // As a factory, each injection gets a new repository. The qualifier picks the authorized
      // MFService singleton rather than the unqualified one.
      factory {
        MFRepository(mfService = get(NamedInjections.Retrofit.AUTHORIZED))
      }
      factory {
        AppLaunchRepository(mfService = get(NamedInjections.Retrofit.AUTHORIZED))
      }
      factory {
        CampaignMessagesRepository(mfService = get(NamedInjections.Retrofit.AUTHORIZED))
      }
      factory {
        LocaleRepository(mfService = get(NamedInjections.Retrofit.AUTHORIZED))
      }
      // This dependency is resolved by type alone and passed positionally.
      factory {
        SearchRepository(get())
      }
      factory {
        RecommendationsRepository(recommendationsService = get())
      }
      factory {
        ProductRepository(productService = get())
      }
      factory {
        ShoppingBagRepository(mfService = get(NamedInjections.Retrofit.AUTHORIZED))
      }
      factory {
        GetWebViewHeaders(sessionTokenStorage = get())
      }
      factory {
        BuildListingsFilterQuery(commonResponsesPreference = get())
      }
      single<String>(NamedInjections.Network.USER_AGENT) {
        // ifBlank turns a blank stored value into null, so a null or blank value falls back to the
        // literal. Because this is a single, the value is read once per container.
        androidApplication().database.getWebSessionProject().user_agent?.ifBlank { null } ?: "GalviTor Android Consumer App"
      }
      single {
        FirebaseService()
      }
      // This unqualified MFService uses the default OkHttp client and is the one AuthService
      // receives.
      single {
        MFService(okHttpClient = get(), moshi = get(), jsonParser = get(), model = get())
      }
      single(NamedInjections.Retrofit.AUTHORIZED) {
        MFService(okHttpClient = get(NamedInjections.Retrofit.AUTHORIZED), moshi = get(), jsonParser = get(), model = get())
      }
      single {
        SearchService(okHttpClient = get(), moshi = get(), jsonParser = get(), model = get())
      }
      single {
        RecommendationsService(okHttpClient = get(), moshi = get(), model = get())
      }
      // ProductService itself is unqualified, but it is built on the authorized OkHttp client.
      single {
        ProductService(okHttpClient = get(NamedInjections.Retrofit.AUTHORIZED), moshi = get(), jsonParser = get())
      }
      single {
        AuthService(mfService = get(), model = get())
      }
    }
  }
