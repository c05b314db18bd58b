/*
 * Boots the application process: onCreate sets up logging, Google Analytics and the PerimeterX
 * SDK, starts Koin, then takes use cases and managers from the container and publishes the
 * managers through companion fields that other code reads statically. The FashionStore gets its
 * middlewares before its dispatch function is captured, so Init and SetAppLoadedTime both pass
 * through them. Several start-up tasks are launched on applicationScope and overlap the rest of
 * onCreate instead of finishing before it. Order matters: startKoin must precede every getKoin
 * call, and attachBaseContext applies the locale before onCreate runs.
 */
package com.galvitor.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.Init
import com.galvitor.android.modules.redux.Store
import com.galvitor.android.modules.redux.profiler.ProfilerMiddleware
import com.galvitor.android.modules.redux.profiler.SetAppLoadedTime
import com.galvitor.data.common.PerimeterXConstants
import com.galvitor.data.common.concurrency.CoroutineContextProvider
import com.galvitor.data.models.UserMiddleware
import com.galvitor.data.perimeterx.PerimeterXHandler
import com.galvitor.data.utilities.logging.CrashlyticsLogWriter
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.AnalyticsManager
import com.galvitor.domain.managers.CarlosPlaceMediaManager
import com.galvitor.domain.managers.CategoryManager
import com.galvitor.domain.managers.ConfigDataManagerInterface
import com.galvitor.domain.managers.DesignersManager
import com.galvitor.domain.managers.LocalDataManager
import com.galvitor.domain.managers.LocaleManager
import com.galvitor.domain.managers.LoginManager
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.managers.ProductManager
import com.galvitor.domain.managers.FentetecManagerInterface
import com.galvitor.domain.managers.SearchSuggestionManager
import com.galvitor.domain.managers.SessionManager
import com.galvitor.domain.managers.SizeAndFitManager
import com.galvitor.domain.managers.SocialHubManager
import com.galvitor.domain.managers.SpannableStringManagerInterface
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.domain.usecases.AppLaunch
import com.galvitor.domain.usecases.FirebaseAuthenticateAnonymously
import com.galvitor.domain.usecases.GetCampaignMessageList
import com.galvitor.domain.usecases.IncrementCountPreference
import com.galvitor.domain.usecases.InitialiseRiskified
import com.galvitor.domain.usecases.LoadGender
import com.galvitor.domain.usecases.RefreshAppConfig
import com.galvitor.domain.usecases.RefreshMegaNav
import com.galvitor.ui.tracking.AdobeMiddleware
import com.galvitor.utils.KeyHelper
import com.galvitor.utils.createAtStartModules
import com.galvitor.utils.isQa
import com.galvitor.utils.isRelease
import com.galvitor.utils.koinModules
import com.galvitor.utils.helper.RemoteConfigHelper
import com.perimeterx.mobile_sdk.PerimeterX
import com.perimeterx.mobile_sdk.main.PXPolicy
import com.perimeterx.mobile_sdk.main.PXPolicyUrlRequestInterceptionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Implements KoinComponent so getKoin below resolves dependencies from the global container.
 */
class FenleRa : Application(), KoinComponent {

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling its siblings or the scope, and
     * the scope is also bound as a Koin single so injected code shares it.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Stays null until the store's subscribe callback hands over its dispatch function; the later
     * ?.invoke calls do nothing while it is null.
     */
    private var dispatcher: ((Action) -> Unit)? = null

    companion object {
        lateinit var carlosPlaceMediaManager: CarlosPlaceMediaManager
        lateinit var categoryManager: CategoryManager
        lateinit var configDataManager: ConfigDataManagerInterface
        lateinit var credentials: SharedPreferences
        lateinit var designersManager: DesignersManager
        lateinit var googleTracker: Tracker
        lateinit var keyHelper: KeyHelper
        lateinit var localDataManager: LocalDataManager
        lateinit var loginManager: LoginManager
        lateinit var navigationManager: NavigationManager
        lateinit var productManager: ProductManager
        lateinit var sessionManager: SessionManager
        lateinit var sizeAndFitManager: SizeAndFitManager
        lateinit var searchSuggestionManager: SearchSuggestionManager
        lateinit var socialHubManager: SocialHubManager
        lateinit var spannableStringManager: SpannableStringManagerInterface
        lateinit var fentetecManager: FentetecManagerInterface
        lateinit var analyticsManager: AnalyticsManager
        @JvmField
        var userDefaultsManager: UserDefaultsManagerInterface? = null
    }

    override fun onCreate() {

        super.onCreate()

        // isRelease is tested first, so it decides if both flags are set; release and QA builds
        // add the Crashlytics writer, and other builds log with class prefixes instead.
        val logConfig = when {
            isRelease -> MLog.Config(
                extraWriter = CrashlyticsLogWriter()
            )
            isQa -> MLog.Config(
                logcatTag = "MatchesQa",
                extraWriter = CrashlyticsLogWriter()
            )
            else -> MLog.Config(
                logcatTag = "MatchesDebug",
                addClassPrefixes = true
            )
        }

        // Runs before anything else logs, so startPx and later calls already use this
        // configuration.
        MLog.init(logConfig)

        val googleAnalytics = GoogleAnalytics.getInstance(this)
        // Assigned before startKoin because the Koin module below reads this companion field when
        // the tracker is first requested.
        googleTracker = googleAnalytics.newTracker(R.xml.ga_tracker)
        // Non-release builds build hits without sending them.
        googleAnalytics.setDryRun(!isRelease)

        // Started before Koin, so the SDK does not depend on injected objects.
        startPx()

        // Init Koin dependency injection
        startKoin {
            androidContext(this@FenleRa)
            logger(AndroidLogger())
            // Add modules with dependencies injected
            modules(module {
                // These single lambdas are evaluated on first request and then reused.
                single { applicationScope }
                single { googleTracker }
                single { resources.displayMetrics }
            })
            modules(koinModules)
            modules(createAtStartModules)
            // Lets a later definition of an already-bound type replace the earlier one instead of
            // failing.
            allowOverride(true)
        }

        // Runs synchronously on the main thread before any store setup.
        getKoin().get<LoadGender>().execute()

        // Each task gets its own launch, so a slow or failing one does not hold up the others.
        applicationScope.launch {
            getKoin().get<FirebaseAuthenticateAnonymously>().execute()
        }

        applicationScope.launch {
            getKoin().get<IncrementCountPreference>().execute("app_open_count_key")
        }

        applicationScope.launch {
            getKoin().get<GetCampaignMessageList>().execute()
        }

        // Runs synchronously, unlike the three launched tasks above.
        getKoin().get<InitialiseRiskified>().execute()

        // Middlewares are registered in this order before the first dispatch.
        val fashionStore: Store<FashionState> = getKoin().get<FashionStore>()
        // Add in ui middleware
        fashionStore.applyMiddleware(AdobeMiddleware()::adobeMiddleware)
        // Add in user middleware
        fashionStore.applyMiddleware(UserMiddleware::userMiddleware)
        // Add in Profiler middlware
        fashionStore.applyMiddleware(ProfilerMiddleware::profilerMiddleware)

        // Capture the store's dispatch function, then invoke the returned function
        fashionStore.subscribe { _, dispatch -> this.dispatcher = dispatch }.invoke()
        // Init is the first action and passes through all three middlewares.
        dispatcher?.invoke(Init)

        y7.s_2.k(applicationContext)
        z7.l_2.c
        j7.n_2.e(this, null)

        // MODE_PRIVATE keeps the file readable only by this app.
        credentials = getSharedPreferences("mf_credentials", Context.MODE_PRIVATE)

        // Assigned before the coroutine below, which reads it.
        userDefaultsManager = getKoin().get<UserDefaultsManagerInterface>()

        // Remote config is initialised first and notification settings are fetched after it,
        // within one coroutine.
        applicationScope.launch {
            getKoin().get<RemoteConfigHelper>().initialiseRemoteConfig()
            userDefaultsManager?.let {
                it.getNotificationSettings()
            }
        }

        sessionManager = getKoin().get()
        categoryManager = getKoin().get()
        searchSuggestionManager = getKoin().get()
        productManager = getKoin().get()
        // DesignersManager, SizeAndFitManager, SocialHubManager and CarlosPlaceMediaManager are
        // built directly rather than taken from Koin.
        designersManager = DesignersManager()
        sizeAndFitManager = SizeAndFitManager()
        spannableStringManager = getKoin().get()
        localDataManager = getKoin().get()
        navigationManager = getKoin().get()
        fentetecManager = getKoin().get()
        analyticsManager = getKoin().get()

        socialHubManager = SocialHubManager()

        // A failing constructor is logged and swallowed, leaving keyHelper uninitialised, so any
        // later read of it throws.
        try {
            keyHelper = KeyHelper(this)
        } catch (ex: Exception) {
            MLog.log(ex)
        }

        loginManager = getKoin().get()

        carlosPlaceMediaManager = CarlosPlaceMediaManager()

        // Runs synchronously and returns the flags that decide which refreshes are launched below.
        val appLaunchData = getKoin().get<AppLaunch>().execute()
        configDataManager = getKoin().get()

        // The refresh uses the store's current language; a non-null result is bound as a new
        // single so later lookups of its type get the refreshed config, while null keeps the
        // existing binding.
        if (appLaunchData.configNeedsRefresh) {
            applicationScope.launch {
                getKoin().get<RefreshAppConfig>()
                    .execute(FashionStore.state.userState.languageParameter)
                    ?.also { refreshedConfig ->
                        loadKoinModules(module { single { refreshedConfig } })
                    }
            }
        }

        if (appLaunchData.megaNavNeedsRefresh) {
            val coroutineContextProvider = getKoin().get<CoroutineContextProvider>()
            // Runs on the provider's main context rather than the scope's default dispatcher.
            applicationScope.launch(coroutineContextProvider.main) {
                getKoin().get<RefreshMegaNav>().execute(true)
            }
        }

        // Save some parsed fields to Crashlytics
        FirebaseCrashlytics.getInstance().also {
            // These values come from store state after Init was dispatched.
            it.setCustomKey("language", FashionStore.state.userState.languageParameter)
            it.setCustomKey("country", FashionStore.state.userState.country.isoCode)
            it.setCustomKey("loggedin", userDefaultsManager!!.isLoggedIn().toString())
        }

        // Recorded last in wall-clock milliseconds, when launched coroutines have started but may
        // not have finished.
        dispatcher?.invoke(SetAppLoadedTime(System.currentTimeMillis()))
    }

    /**
     * The framework calls this before onCreate, so Koin is not yet available; LocaleManager wraps
     * the base context before it is attached.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.updateLanguage(base))
    }

    /**
     * Requests to the listed domains are intercepted and retried under the policy, and a start
     * failure is only logged, so the app keeps running without the SDK.
     */
    private fun startPx() {
        val pxAppId = "PX_APP_ID_PLACEHOLDER"
        val policy = PXPolicy().apply {
            setDomains(ArrayList(PerimeterXConstants.DOMAINS), pxAppId)
            setUrlRequestInterceptionType(PXPolicyUrlRequestInterceptionType.INTERCEPT_AND_RETRY_REQUEST)
        }

        try {
            PerimeterX.start(this, pxAppId, PerimeterXHandler(), policy)
            MLog.i { "PerimeterX started using appId $pxAppId and version ${PerimeterX.sdkVersion()}" }
        } catch (e: Exception) {
            MLog.e(e) { "PerimeterX start failed" }
        }
    }

    /**
     * Returns the container set by startKoin; Koin's GlobalContext.get throws
     * IllegalStateException if it is called before startKoin.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
