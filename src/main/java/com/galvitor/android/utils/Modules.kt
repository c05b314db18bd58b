/*
 * Declares the app's Koin dependency graph as one module value, mapping each requested type to a
 * definition value referenced by name. Long-lived collaborators such as the managers, the image
 * loader, the event bus and the security SDK objects are declared with single, so every consumer
 * resolving that type shares one instance. Presenters, use cases and Gson are declared with
 * factory and are rebuilt on each resolution. Some singles also expose extra types through binds,
 * and primitive flags are told apart by named qualifiers.
 */
package com.galvitor.android.utils

import android.database.sqlite.SQLiteOpenHelper

import coil.ImageLoader

import com.google.gson.Gson
import com.galvitor.android.debug.AccessDebugMenu
import com.galvitor.android.managers.AnalyticsManager
import com.galvitor.android.managers.CategoryManager
import com.galvitor.android.managers.DesignersManager
import com.galvitor.android.managers.LocalDataManager
import com.galvitor.android.managers.LoginUseCase
import com.galvitor.android.managers.NavigationManager
import com.galvitor.android.managers.OAuthUseCase
import com.galvitor.android.managers.ProductListingManager
import com.galvitor.android.managers.ProductManager
import com.galvitor.android.managers.FentetecManager
import com.galvitor.android.managers.SearchManager
import com.galvitor.android.managers.SearchSuggestionManager
import com.galvitor.android.managers.SessionManager
import com.galvitor.android.managers.SpannableStringManager
import com.galvitor.android.managers.TransactionManager
import com.galvitor.android.presenters.CommonWebPresenter
import com.galvitor.android.presenters.HomePresenter
import com.galvitor.android.presenters.NavigationHeaderPresenter
import com.galvitor.android.presenters.NoSearchResultsPresenter
import com.galvitor.android.presenters.PreHomePresenter
import com.galvitor.android.presenters.ProductDetailPresenter
import com.galvitor.android.presenters.ProductMatchesGalleryPresenter
import com.galvitor.android.products.ProductListPresenter
import com.galvitor.android.search.SearchPresenter
import com.galvitor.android.usecase.AppLaunch
import com.galvitor.android.usecase.GetDeepLinkIntent
import com.galvitor.android.usecase.GetPerimeterXCookie
import com.galvitor.android.usecase.RefreshAppBanner
import com.galvitor.android.usecase.RefreshAppConfig
import com.galvitor.android.usecase.RefreshLanguage
import com.galvitor.android.usecase.RefreshLocalizations
import com.galvitor.android.usecase.RefreshMegaNav
import com.galvitor.android.usecase.SaveLocaleSettings
import com.galvitor.core.constants.NamedInjections
import com.galvitor.managers.ConfigDataManagerInterface
import com.galvitor.managers.CookieManagerInterface
import com.galvitor.managers.LocalDataManagerInterface
import com.galvitor.managers.LogoutInterface
import com.galvitor.managers.NavigationManagerInterface
import com.galvitor.managers.ProductListingManagerInterface
import com.galvitor.managers.SearchManagerInterface
import com.galvitor.managers.SpannableStringManagerInterface
import com.galvitor.managers.TransactionManagerInterface
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.tracking.usecase.GetScreenEvent
import com.perimeterx.msdk.PXManager
import com.fentetec.mobile.sdk.FentetecMobile
import com.squareup.otto.Bus

import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Koin resolves definitions lazily at lookup time, so the order of lines inside this block does
 * not set construction order; a definition that needs another type receives it when that type is
 * first requested.
 */
val appModule = module {

    // Factory scope gives each injection a fresh Gson, so configuration done by one consumer on
    // its instance is not seen by another.
    factory<Gson>(definition = gsonDefinition)
    single<ImageLoader>(definition = imageLoaderDefinition)
    single<Bus>(definition = busDefinition)
    single<UserDefaultsManagerInterface>(definition = userDefaultsManagerDefinition)
    single<SessionManager>(definition = sessionManagerDefinition)
    single<ConfigDataManagerInterface>(definition = configDataManagerDefinition)
    // binds registers the same single instance under the extra interface type, so a class asking
    // for ProductListingManagerInterface and one asking for ProductListingManager receive the
    // identical object.
    single<ProductListingManager>(definition = productListingManagerDefinition) binds arrayOf(ProductListingManagerInterface::class)
    single<NavigationManager>(definition = navigationManagerDefinition) binds arrayOf(NavigationManagerInterface::class)
    single<SearchManager>(definition = searchManagerDefinition) binds arrayOf(SearchManagerInterface::class)
    single<TransactionManager>(definition = transactionManagerDefinition) binds arrayOf(TransactionManagerInterface::class)
    // The local data manager is also reachable as a plain SQLiteOpenHelper, so any request for
    // SQLiteOpenHelper returns this one instance, and a second unqualified SQLiteOpenHelper
    // definition would clash with it.
    single<LocalDataManager>(definition = localDataManagerDefinition) binds arrayOf(LocalDataManagerInterface::class, SQLiteOpenHelper::class)
    single<SpannableStringManager>(definition = spannableStringManagerDefinition)
    single<CookieManagerInterface>(definition = cookieManagerDefinition)
    // The concrete SpannableStringManager and its interface are two separate single definitions
    // rather than one with binds, so whether they share an instance depends on what each
    // definition value returns.
    single<SpannableStringManagerInterface>(definition = spannableStringManagerInterfaceDefinition)
    single<DesignersManager>(definition = designersManagerDefinition)
    single<SearchSuggestionManager>(definition = searchSuggestionManagerDefinition)
    single<CategoryManager>(definition = categoryManagerDefinition)
    single<AnalyticsManager>(definition = analyticsManagerDefinition)
    single<ProductManager>(definition = productManagerDefinition)
    single<FentetecMobile>(definition = fentetecMobileDefinition)
    single<FentetecManager>(definition = fentetecManagerDefinition)

    single<PXManager>(definition = pxManagerDefinition)
    factory<GetPerimeterXCookie>(definition = getPerimeterXCookieDefinition)
    // Boolean is registered several times in this module, and the qualifier is what keeps this
    // flag apart from the build flags below; consumers must request it with the same
    // NamedInjections key or Koin will not match it.
    single<Boolean>(NamedInjections.Security.BYPASS_PX, definition = bypassPxDefinition)

    // Login, logout and OAuth are factories, so state held inside one of these objects does not
    // carry over to the next caller.
    factory<LoginUseCase>(definition = loginUseCaseDefinition)
    factory<LogoutInterface>(definition = logoutInterfaceDefinition)
    factory<OAuthUseCase>(definition = oAuthUseCaseDefinition)

    // Presenters are factories, so each screen that injects one gets a new presenter and no
    // presenter state is shared between screens.
    factory<PreHomePresenter>(definition = preHomePresenterDefinition)
    factory<HomePresenter>(definition = homePresenterDefinition)
    factory<SearchPresenter>(definition = searchPresenterDefinition)
    factory<NoSearchResultsPresenter>(definition = noSearchResultsPresenterDefinition)
    factory<NavigationHeaderPresenter>(definition = navigationHeaderPresenterDefinition)
    factory<ProductMatchesGalleryPresenter>(definition = productMatchesGalleryPresenterDefinition)
    factory<ProductListPresenter>(definition = productListPresenterDefinition)
    factory<ProductDetailPresenter>(definition = productDetailPresenterDefinition)
    factory<CommonWebPresenter>(definition = commonWebPresenterDefinition)

    // Build values are singles, so each is computed once per container and reused afterwards; the
    // Int and the two Booleans can only be told apart by their qualifiers.
    single<Int>(NamedInjections.Build.SDK_VERSION, definition = sdkVersionDefinition)
    single<Boolean>(NamedInjections.Build.IS_DEBUG, definition = isDebugDefinition)
    single<Boolean>(NamedInjections.Build.IS_CANARY, definition = isCanaryDefinition)

    factory<AccessDebugMenu>(definition = accessDebugMenuDefinition)

    factory<GetScreenEvent>(definition = getScreenEventDefinition)

    // Startup and refresh use cases are factories, so each call path that injects one builds a new
    // instance from whatever singles it depends on.
    factory<AppLaunch>(definition = appLaunchDefinition)
    factory<RefreshAppConfig>(definition = refreshAppConfigDefinition)
    factory<RefreshMegaNav>(definition = refreshMegaNavDefinition)
    factory<RefreshLocalizations>(definition = refreshLocalizationsDefinition)
    factory<RefreshAppBanner>(definition = refreshAppBannerDefinition)
    factory<RefreshLanguage>(definition = refreshLanguageDefinition)

    factory<GetDeepLinkIntent>(definition = getDeepLinkIntentDefinition)
    factory<SaveLocaleSettings>(definition = saveLocaleSettingsDefinition)
}
