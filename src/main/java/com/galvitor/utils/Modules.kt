/*
 * Defines the app's Koin dependency graph and the list of modules loaded alongside it. appModule
 * registers managers, preference stores, presenters, named build constants and use-case factories,
 * mostly through definition objects kept elsewhere in this package. koinModules gathers appModule
 * with the data, domain and UI feature modules, while createAtStartModules holds coordinatorModule
 * on its own. createFentetec runs when the FentetecMobile single is first resolved: it checks the
 * key, starts the SDK engine, then attaches a notification configuration built from four extenders
 * and a content-intent builder.
 */
package com.galvitor.utils

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import coil.Coil
import com.google.gson.Gson
import com.galvitor.android.ManagerFactory
import com.galvitor.android.R
import com.galvitor.android.modules.redux.actionCreatorModule
import com.galvitor.android.modules.redux.di.reduxModule
import com.galvitor.android.modules.state.di.stateModule
import com.galvitor.data.api.di.servicesModule
import com.galvitor.data.api.interceptors.di.networkInterceptorsModule
import com.galvitor.data.common.concurrency.coreConcurrencyModule
import com.galvitor.data.di.authNetworkModule
import com.galvitor.data.di.legacyNetworkModule
import com.galvitor.data.di.networkCoreModule
import com.galvitor.data.di.networkModule
import com.galvitor.data.di.networkRepositoriesModule
import com.galvitor.data.di.networkServicesModule
import com.galvitor.data.di.retrofitModule
import com.galvitor.data.di.userNetworkModule
import com.galvitor.data.common.NamedInjections
import com.galvitor.data.persistence.persistenceModule
import com.galvitor.domain.di.FirebaseModule
import com.galvitor.domain.di.UseCaseModule
import com.galvitor.domain.di.authModule
import com.galvitor.domain.di.campaignDomainModule
import com.galvitor.domain.di.filtersDomainModule
import com.galvitor.domain.di.inAppFeedbackDomainModule
import com.galvitor.domain.di.inAppReviewModule
import com.galvitor.domain.di.listingsDomainModule
import com.galvitor.domain.di.mediaModule
import com.galvitor.domain.di.privateSaleModule
import com.galvitor.domain.di.remoteConfigModule
import com.galvitor.domain.di.riskifiedModule
import com.galvitor.domain.di.searchDomainModule
import com.galvitor.domain.di.sharedPreferencesModule
import com.galvitor.domain.di.shoppingBagDomainModule
import com.galvitor.domain.di.trackingModule
import com.galvitor.domain.di.userDomainModule
import com.galvitor.domain.managers.AnalyticsManager
import com.galvitor.domain.managers.CategoryManager
import com.galvitor.domain.managers.DesignersManager
import com.galvitor.domain.managers.ConfigDataManagerInterface
import com.galvitor.domain.managers.LocalDataManager
import com.galvitor.domain.managers.LocalDataManagerInterface
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.managers.NotificationAutoCancelExtender
import com.galvitor.domain.managers.NotificationContentIntentBuilder
import com.galvitor.domain.managers.NotificationLargeIconExtender
import com.galvitor.domain.managers.NotificationMessageExtender
import com.galvitor.domain.managers.NotificationSmallIconExtender
import com.galvitor.domain.managers.FentetecManager
import com.galvitor.domain.managers.FentetecManagerInterface
import com.galvitor.domain.managers.ProductListingManagerInterface
import com.galvitor.domain.managers.SearchManager
import com.galvitor.domain.managers.SearchManagerInterface
import com.galvitor.domain.managers.SearchSuggestionManager
import com.galvitor.domain.managers.SearchSuggestionManagerInterface
import com.galvitor.domain.managers.SessionManagerInterface
import com.galvitor.domain.managers.SpannableStringManager
import com.galvitor.domain.managers.SpannableStringManagerInterface
import com.galvitor.domain.managers.TransactionManager
import com.galvitor.domain.managers.TransactionManagerInterface
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.ui.campaign.di.campaignFeatureModule
import com.galvitor.ui.coordinator.coordinatorModule
import com.galvitor.ui.di.coreUiModule
import com.galvitor.ui.drawer.drawerModule
import com.galvitor.ui.filters.di.filtersFeatureModule
import com.galvitor.ui.inappfeedback.di.inAppFeedbackFeatureModule
import com.galvitor.ui.listings.di.listingsFeatureModule
import com.galvitor.ui.productDetailsViewModel
import com.galvitor.ui.resourcesModule
import com.galvitor.ui.searchModule
import com.galvitor.ui.shoppingbag.di.shoppingBagFeatureModule
import com.galvitor.utils.factories.di.coreFactoriesModule
import com.fentetec.mobile.sdk.FentetecMobile
import com.fentetec.mobile.sdk.NotificationConfig
import com.perimeterx.mobile_sdk.PerimeterX
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.ksp.generated.module

val appModule = module {

    // A factory, so every injection point gets its own new Gson rather than a shared one.
    factory { Gson() }

    // Coil.imageLoader returns Coil's app-wide loader for the resolved Context, and wrapping it in
    // single caches that loader in the graph.
    single { Coil.imageLoader(get()) }

    single(definition = MatchesBusDefinition)

    single { SearchManager(get()) } bind SearchManagerInterface::class

    single { TransactionManager() } bind TransactionManagerInterface::class

    // binds registers the one LocalDataManager under both interfaces, so a request for
    // SQLiteOpenHelper returns this same instance; another unqualified SQLiteOpenHelper definition
    // would collide with it.
    single { LocalDataManager(get()) } binds arrayOf(LocalDataManagerInterface::class, SQLiteOpenHelper::class)

    single { SpannableStringManager(get(), get(), get()) } bind SpannableStringManagerInterface::class

    single { DesignersManager() }

    single { SearchSuggestionManager(get(), get()) } bind SearchSuggestionManagerInterface::class

    single { CategoryManager(get()) }

    single { AnalyticsManager(get()) }

    // The constructor reference, not an instance, goes to ManagerFactory.create; whatever it
    // returns becomes the cached single, also exposed as FentetecManagerInterface.
    single { ManagerFactory.create(::FentetecManager) } bind FentetecManagerInterface::class

    // get() supplies the Context from the graph; the SDK setup in createFentetec runs once, on
    // first resolution.
    single { createFentetec(get()) }

    // PerimeterX is used as an object expression, so every injection receives that same object
    // reference.
    single { PerimeterX }

    /** Preference storage, one instance per DataStoreType */
    single(named(DataStoreType.PLAIN), definition = UserPreferencesDataStoreDefinition)
    // Both stores share a type and differ only by qualifier, so a consumer must pass the matching
    // named(DataStoreType...) to get the encrypted one; an unqualified get of that type matches
    // neither.
    single(named(DataStoreType.ENCRYPTED), definition = EncryptedPreferencesDataStoreDefinition)
    single(definition = PreferencesDataDefinition)
    single(definition = SecurePreferencesDataDefinition)
    single(definition = JsonDefinition)

    /** Singletons */
    single(definition = UserDefaultsManagerDefinition)
    single(definition = LoginManagerDefinition)
    single(definition = SessionManagerDefinition) bind SessionManagerInterface::class
    // The explicit type argument registers the definition under ConfigDataManagerInterface rather
    // than under whatever concrete type it builds.
    single<ConfigDataManagerInterface>(definition = ConfigDataManagerDefinition)
    single(definition = ProductListingManagerDefinition) bind ProductListingManagerInterface::class
    // Unlike most definitions here, NavigationManagerSingle and ProductManagerSingle are
    // instantiated with () rather than referenced as objects.
    single(definition = NavigationManagerSingle()) bind NavigationManagerInterface::class
    single(definition = ProductManagerSingle())
    // Resolved only through the BYPASS_PX qualifier from NamedInjections.Security.
    single(NamedInjections.Security.BYPASS_PX, definition = BypassPxDefinition)

    /** Presenters */
    factory(definition = PreHomePresenterDefinition)
    // Presenters are factories, so each request builds a fresh presenter and no presenter state is
    // shared between callers.
    factory(definition = HomePresenterDefinition)
    factory(definition = NavigationHeaderPresenterDefinition)
    factory(definition = ProductMatchesGalleryPresenterDefinition)
    factory(definition = ProductListPresenterDefinition)
    factory(definition = CommonWebPresenterDefinition)

    /** Constants */
    single(NamedInjections.Build.SDK_VERSION, definition = SdkVersionDefinition)
    // Build constants are told apart only by their NamedInjections.Build qualifiers; consumers
    // must request the same qualifier.
    single(NamedInjections.Build.IS_DEBUG, definition = FalseDefinition)
    single(NamedInjections.Build.IS_CANARY, definition = CanaryDefinition)

    /** Factories */
    factory(definition = AccessDebugMenuDefinition)
    factory(definition = ChangeCountryDefinition())
    factory(definition = CheckPushPermissionDefinition())
    // The one single in this group: every caller shares one CheckForAppUpgrade instance, while the
    // surrounding use cases are rebuilt per request.
    single(definition = CheckForAppUpgradeSingle())
    factory(definition = AcceptAppUpgradeDefinition())
    factory(definition = RejectAppUpgradeFactory())
    factory(definition = GetScreenEventDefinition)
    factory(definition = AppLaunchFactory())
    factory(definition = RefreshAppConfigDefinition)
    factory(definition = RefreshMegaNavDefinition)
    factory(definition = RefreshLocalizationsDefinition)
    factory(definition = RefreshLanguageDefinition)
    factory(definition = GetDeepLinkIntentDefinition)
    factory(definition = SaveLocaleSettingsDefinition)
    factory(definition = JustInPromoManagerFactory())

    // A factory, so each resolution gets a new dispatcher provider from this definition.
    factory(definition = DispatcherProviderDefinition)
}

/**
 * coordinatorModule is not part of koinModules, so loading koinModules alone leaves its
 * definitions unregistered.
 */
val createAtStartModules = listOf(
        coordinatorModule
)

/**
 * FirebaseModule().module and UseCaseModule().module use the KSP-generated module extension,
 * turning those annotated classes into Koin modules next to the DSL-built ones.
 */
val koinModules = listOf(
    actionCreatorModule,
    appModule,
    authModule,
    authNetworkModule,
    campaignDomainModule,
    campaignFeatureModule,
    coreConcurrencyModule,
    coreFactoriesModule,
    coreUiModule,
    drawerModule,
    filtersDomainModule,
    filtersFeatureModule,
    FirebaseModule().module,
    inAppFeedbackDomainModule,
    inAppFeedbackFeatureModule,
    inAppReviewModule,
    legacyNetworkModule,
    listingsDomainModule,
    listingsFeatureModule,
    mediaModule,
    networkCoreModule,
    networkInterceptorsModule,
    networkModule,
    networkRepositoriesModule,
    networkServicesModule,
    persistenceModule,
    privateSaleModule,
    reduxModule,
    remoteConfigModule,
    resourcesModule,
    retrofitModule,
    riskifiedModule,
    searchDomainModule,
    searchModule,
    productDetailsViewModel,
    servicesModule,
    sharedPreferencesModule,
    shoppingBagDomainModule,
    shoppingBagFeatureModule,
    stateModule,
    trackingModule,
    UseCaseModule().module,
    userDomainModule,
    userNetworkModule
)

/**
 * Runs only when Koin first resolves the FentetecMobile single, since singles are created lazily.
 */
private fun createFentetec(context: Context): FentetecMobile {
    // The SDK object is created bare; the engine start and notification config below are applied
    // to it before it is returned.
    val setup = FentetecMobile()
    val apiKey = context.getString(R.string.fentetec_sdk_key)
    // The key comes from string resources. Any length other than 40 throws
    // IllegalArgumentException before the SDK or any preferences are touched.
    require(apiKey.length == 40) { "app key has to be 40 characters long" }
    // The application context is passed to the engine instead of the Context Koin supplied.
    val applicationContext = context.applicationContext
    setup.startEngine(applicationContext, apiKey)

    // Configuration is assembled after startEngine has already run; the small-icon extender takes
    // the original context, not applicationContext.
    val notificationConfig = NotificationConfig()
    val smallIconExtender = NotificationSmallIconExtender(context)
    // Extenders are applied in this order; reordering these adds changes the list order.
    notificationConfig.addNotificationExtender(smallIconExtender)
    notificationConfig.addNotificationExtender(NotificationAutoCancelExtender())
    notificationConfig.addNotificationExtender(NotificationMessageExtender())
    notificationConfig.addNotificationExtender(NotificationLargeIconExtender())
    // Set alongside the extenders on the same NotificationConfig.
    notificationConfig.setDefaultContentIntent(NotificationContentIntentBuilder())
    // The config is attached only after the engine start, and the returned setup is the instance
    // Koin caches as the FentetecMobile single.
    setup.setNotificationConfig(notificationConfig)
    return setup
}
