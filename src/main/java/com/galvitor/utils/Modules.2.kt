package com.galvitor.utils

import android.app.Application
import android.content.Context
import com.google.crypto.tink.shaded.protobuf.l_2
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
import com.galvitor.domain.managers.LocalDataManager
import com.galvitor.domain.managers.NotificationAutoCancelExtender
import com.galvitor.domain.managers.NotificationContentIntentBuilder
import com.galvitor.domain.managers.NotificationLargeIconExtender
import com.galvitor.domain.managers.NotificationMessageExtender
import com.galvitor.domain.managers.NotificationSmallIconExtender
import com.galvitor.domain.managers.FentetecManager
import com.galvitor.domain.managers.SearchManager
import com.galvitor.domain.managers.SearchSuggestionManager
import com.galvitor.domain.managers.SpannableStringManager
import com.galvitor.domain.managers.TransactionManager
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
import com.perimeterx.mobile_sdk.PerimeterX
import fentetec.mobile.j1_2
import fentetec.mobile.m1_2
import fentetec.mobile.q1_2
import fentetec.mobile.t_2
import fentetec.mobile.v1_2
import ui.compat.d0_2
import org.koin.dsl.module
import org.koin.ksp.generated.module
import xl.b0_2
import y0.d_2
import zg.e_2
import zg.g_2

val appModule = module {

    // factory gives every injection its own Gson, unlike the singles below.
    factory { Gson() }

    single { d3.a_2.s(get()) }

    single { SearchManager(get()) }

    single { TransactionManager() }

    single { LocalDataManager(get()) }

    single { SpannableStringManager(get(), get(), get()) }

    single { DesignersManager() }

    single { SearchSuggestionManager(get(), get()) }

    single { CategoryManager(get()) }

    single { AnalyticsManager(get()) }

    // The cast throws ClassCastException if the factory returns anything other than a
    // FentetecManager.
    single { ManagerFactory.create(::FentetecManager) as FentetecManager }

    single { createFentetec(get()) }

    single { PerimeterX }
}

/**
 * coordinatorModule appears only here, not in koinModules.
 */
val createAtStartModules = listOf(
        coordinatorModule
)

/**
 * FirebaseModule and UseCaseModule contribute through the generated module extension imported from
 * org.koin.ksp.generated.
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
 * Runs only when Koin first resolves the g_2 single, since singles are created lazily. The
 * returned g_2 is the fresh one from the first line, and nothing below touches it.
 */
private fun createFentetec(context: Context): g_2 {
    val setup = g_2()
    val apiKey = context.getString(R.string.fentetec_sdk_key)
    // The key comes from string resources. Any length other than 40 throws
    // IllegalArgumentException before t_2.s or any preferences are touched.
    require(apiKey.length == 40) { "app key has to be 40 characters long" }
    val applicationContext = context.applicationContext
    // t_2.s is created only when null. An existing instance keeps its earlier fields, except those
    // overwritten below.
    if (t_2.s == null) {
        t_2.s = t_2()
    }
    val core = t_2.s!!
    core.c = apiKey
    core.d = applicationContext.applicationContext
    // e is kept if already set, while a and n are replaced on every call.
    core.e = core.e ?: m1_2()
    core.a = d0_2()
    core.n = q1_2()
    // b and p are filled only when null, so values set earlier survive.
    if (core.b == null) {
        core.b = l_2(29, null)
    }
    if (core.p == null) {
        core.p = d_2(applicationContext.applicationContext, 16)
    }
    val deviceIdStore = fh.b_2(core.l)
    // Mode 0 is Context.MODE_PRIVATE.
    val sharedPreferences = applicationContext.getSharedPreferences("CorePushPrefs", 0)
    // A device id stored earlier for this key is handed over before startup continues
    val storedDeviceId = sharedPreferences.getString("CARNIVAL_KEY_DEVICE_ID" + apiKey, null)
    // Ids are stored per key, so after a key change nothing is found and the handover is skipped.
    if (storedDeviceId != null) {
        mc.b_2.o0(fh.a_2(sharedPreferences, deviceIdStore, storedDeviceId, null))
    }
    val lifecycleCallbacks = core.e
    if (lifecycleCallbacks != null) {
        lifecycleCallbacks.b = dh.f_2()
        // Same lazy creation as above, repeated so the !! below cannot throw.
        if (t_2.s == null) {
            t_2.s = t_2()
        }
        val current = t_2.s!!
        mc.b_2.c0(current.b(), null, 0, j1_2(lifecycleCallbacks, null), 3)
    }
    mc.b_2.c0(core.b(), b0_2("st_sdk_channel"), 0, v1_2(core, null), 2)
    // Throws ClassCastException if the application context is not an Application.
    val application = context.applicationContext as Application
    val registeredCallbacks = core.e
    // Callbacks are registered only after their b field is set and both launches above are issued.
    if (registeredCallbacks != null) {
        application.registerActivityLifecycleCallbacks(registeredCallbacks)
    }

    val notificationConfig = e_2()
    val smallIconExtender = NotificationSmallIconExtender(context)
    // Extenders go into notificationConfig.d in this order; reordering these adds changes the list
    // order.
    val extenders = notificationConfig.d
    extenders.add(smallIconExtender)
    extenders.add(NotificationAutoCancelExtender())
    extenders.add(NotificationMessageExtender())
    extenders.add(NotificationLargeIconExtender())
    notificationConfig.e = NotificationContentIntentBuilder()
    if (t_2.s == null) {
        t_2.s = t_2()
    }
    // Same guarded lookup again; current and core refer to whatever t_2.s holds now.
    val current = t_2.s!!
    current.f.d(notificationConfig)
    // The same config object is both passed to f.d and kept in o.
    current.o = notificationConfig
    return setup
}
