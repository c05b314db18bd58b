package com.galvitor.utils

import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.galvitor.BuildConfig
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.data.persistence.SecurePreferencesData
import com.galvitor.domain.managers.AnalyticsManager
import com.galvitor.domain.managers.CategoryManager
import com.galvitor.domain.managers.ConfigDataManager
import com.galvitor.domain.managers.ConfigDataManagerInterface
import com.galvitor.domain.managers.DesignersManager
import com.galvitor.domain.managers.LocalDataManager
import com.galvitor.domain.managers.LocalDataManagerInterface
import com.galvitor.domain.managers.LoginManager
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.managers.ProductListingManager
import com.galvitor.domain.managers.ProductListingManagerInterface
import com.galvitor.domain.managers.ProductManager
import com.galvitor.domain.managers.FentetecManager
import com.galvitor.domain.managers.FentetecManagerInterface
import com.galvitor.domain.managers.SearchManager
import com.galvitor.domain.managers.SearchManagerInterface
import com.galvitor.domain.managers.SearchSuggestionManager
import com.galvitor.domain.managers.SearchSuggestionManagerInterface
import com.galvitor.domain.managers.SessionManager
import com.galvitor.domain.managers.SessionManagerInterface
import com.galvitor.domain.managers.SpannableStringManager
import com.galvitor.domain.managers.SpannableStringManagerInterface
import com.galvitor.domain.managers.TransactionManager
import com.galvitor.domain.managers.TransactionManagerInterface
import com.galvitor.domain.managers.UserDefaultsManager
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.domain.usecases.AppLaunch
import com.galvitor.domain.usecases.ChangeCountry
import com.galvitor.domain.usecases.CheckPushPermission
import com.galvitor.domain.usecases.GetDeepLinkIntent
import com.galvitor.domain.usecases.GetScreenEvent
import com.galvitor.domain.usecases.RefreshAppConfig
import com.galvitor.domain.usecases.RefreshLanguage
import com.galvitor.domain.usecases.RefreshLocalizations
import com.galvitor.domain.usecases.RefreshMegaNav
import com.galvitor.domain.usecases.SaveLocaleSettings
import com.galvitor.domain.usecases.upgrade.AcceptAppUpgrade
import com.galvitor.domain.usecases.upgrade.CheckForAppUpgrade
import com.galvitor.domain.usecases.upgrade.RejectAppUpgrade
import com.galvitor.ui.common.AccessDebugMenu
import com.galvitor.ui.presenters.CommonWebPresenter
import com.galvitor.ui.presenters.HomePresenter
import com.galvitor.ui.presenters.NavigationHeaderPresenter
import com.galvitor.ui.presenters.PreHomePresenter
import com.galvitor.ui.presenters.ProductMatchesGalleryPresenter
import com.galvitor.ui.products.ProductListPresenter
import com.galvitor.ui.views.home.JustInPromoManager
import com.perimeterx.mobile_sdk.PerimeterX
import config.ConfigStore
import datastore.DataStore
import logging.AppLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import sdk.SdkHolder
import tracking.Tracker

val appModule = module {

    // Factory, so every injection gets a new Gson instance.
    factory { Gson() }

    single {
        PreferencesData(context = androidContext())
    }

    single {
        SecurePreferencesData(context = androidContext())
    }

    /** Preference storage, one instance per DataStoreType */
    single(named(DataStoreType.PLAIN)) {
        DataStore(
            context = androidContext(),
            name = "plain_data_store",
            encrypted = false
        )
    }

    // Both stores share the DataStore type and are told apart only by qualifier, so consumers must
    // request them with named(DataStoreType...); the distinct names keep their files apart.
    single(named(DataStoreType.ENCRYPTED)) {
        DataStore(
            context = androidContext(),
            name = "encrypted_data_store",
            encrypted = true
        )
    }


    /** Singletons */
    singleOf(::ConfigStore)
    singleOf(::AppLogger)
    single<UserDefaultsManagerInterface> { UserDefaultsManager(get()) }
    singleOf(::LoginManager)
    // One instance answers requests for both SessionManager and SessionManagerInterface.
    singleOf(::SessionManager) { bind<SessionManagerInterface>() }
    single<ConfigDataManagerInterface> { ConfigDataManager(get()) }
    singleOf(::ProductListingManager) {
        bind<ProductListingManagerInterface>()
    }
    singleOf(::NavigationManager) {
        bind<NavigationManagerInterface>()
    }
    singleOf(::SearchManager) { bind<SearchManagerInterface>() }
    singleOf(::TransactionManager) { bind<TransactionManagerInterface>() }
    singleOf(::LocalDataManager) {
        bind<LocalDataManagerInterface>()
        // The same LocalDataManager singleton also resolves as SQLiteOpenHelper, so every request
        // for SQLiteOpenHelper shares this one instance and its database.
        bind<SQLiteOpenHelper>()
    }
    singleOf(::SpannableStringManager) { bind<SpannableStringManagerInterface>() }
    singleOf(::DesignersManager)
    single {
        SearchSuggestionManager(
            userDefaultsManager = get(),
            productApi = get(),
            utils = get(),
            localDataManagerInterface = get(),
            designersManager = get(),
            scopeProvider = get(),
            ioDispatcher = get<DispatcherProvider>().io
        )
    } bind SearchSuggestionManagerInterface::class
    singleOf(::CategoryManager)
    singleOf(::AnalyticsManager)
    singleOf(::ProductManager)
    singleOf(::FentetecManager) {
        bind<FentetecManagerInterface>()
    }
    singleOf(::SdkHolder)
    // Registers the PerimeterX object itself, so consumers receive it through injection.
    single { PerimeterX }
    // A Boolean fixed at build time; it resolves only through this qualifier because several
    // unnamed Booleans would clash.
    single(NamedInjections.Security.BYPASS_PX) {
        BuildConfig.BYPASS_PERIMETER_X
    }

    /** Presenters */
    factoryOf(::PreHomePresenter)
    // Factories give each injection its own presenter, so presenter state is never shared between
    // screens.
    factoryOf(::HomePresenter)
    factoryOf(::NavigationHeaderPresenter)
    factoryOf(::ProductMatchesGalleryPresenter)
    factoryOf(::ProductListPresenter)
    factoryOf(::CommonWebPresenter)

    /** Constants */
    single(NamedInjections.Build.SDK_VERSION) { android.os.Build.VERSION.SDK_INT }
    single(NamedInjections.Build.IS_DEBUG) { BuildConfig.DEBUG }
    // True only when the build type string is exactly "canary".
    single(NamedInjections.Build.IS_CANARY) { BuildConfig.BUILD_TYPE == "canary" }

    /** Factories */
    factoryOf(::AccessDebugMenu)
    factoryOf(::ChangeCountry)
    factoryOf(::CheckPushPermission)

    // Unlike its accept and reject siblings, this is a single, so any state it holds is shared by
    // every caller for the app's lifetime.
    singleOf(::CheckForAppUpgrade)

    factoryOf(::AcceptAppUpgrade)
    factoryOf(::RejectAppUpgrade)
    factoryOf(::GetScreenEvent)
    factoryOf(::AppLaunch)
    factoryOf(::RefreshAppConfig)
    factoryOf(::RefreshMegaNav)
    factoryOf(::RefreshLocalizations)
    factoryOf(::RefreshLanguage)
    factoryOf(::GetDeepLinkIntent)
    factoryOf(::SaveLocaleSettings)
    factoryOf(::JustInPromoManager)

    /** Other */
    singleOf(::Tracker)

    // A new provider is created on every injection.
    factory<DispatcherProvider> { DefaultDispatcherProvider() }

}
