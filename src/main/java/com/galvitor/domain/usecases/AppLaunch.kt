/*
 * Loads the data the app needs at launch and returns it as AppLaunchData. execute blocks the
 * calling thread with runBlocking. It first runs firstRun to completion, then starts five async
 * tasks (app config, categories, localizations, first-launch settings and customer details) and
 * waits for all of them. Three of the tasks pass their results back by assigning local variables
 * captured by their lambdas. Config and categories come from the key-value cache, keyed by the
 * current language, when a non-blank value is stored there. First-launch detection gates both the
 * locale reset and the initial-settings fetch.
 */
package com.galvitor.domain.usecases

import android.content.Context
import android.content.res.Configuration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.user.SetAccountType
import com.galvitor.android.modules.redux.user.SetCustomerUrn
import com.galvitor.android.modules.redux.user.SetLoyaltyLevel
import com.galvitor.android.modules.state.containers.AppConfigResourceModifier
import com.galvitor.android.modules.state.containers.AppConfigStateId
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.InitialSettingsModifier
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.models.AppLaunchData
import com.galvitor.data.models.Categories
import com.galvitor.data.models.CustomerDetails
import com.galvitor.data.models.FirstLaunchSettings
import com.galvitor.data.models.config.AppConfig
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.SharedPreferenceKeys
import com.galvitor.data.repositories.LocaleRepository
import com.galvitor.data.repositories.UserRepository
import com.galvitor.domain.managers.CategoryManager
import com.galvitor.domain.managers.DesignersManager
import com.galvitor.domain.managers.SearchSuggestionManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import java.util.Locale

const val LOYALTY_LEVEL = "LOYALTY_LEVEL"

const val ACCOUNT_TYPE = "ACCOUNT_TYPE"

const val FIRST_ACCESS = "FIRST_ACCESS"

/**
 * One place for all app launch data refresh calls. The refreshes run on the calling thread,
 * and execute returns only after they have all finished.
 */
class AppLaunch(private val localeRepository: LocaleRepository,
                private val userRepository: UserRepository,
                private val database: KeyValueDatabase,
                private val store: FashionStore,
                private val refreshAppConfig: RefreshAppConfig,
                private val refreshMegaNav: RefreshMegaNav,
                private val refreshLocalizations: RefreshLocalizations,
                private val context: Context,
                private val categoryManager: CategoryManager,
                private val designersManager: DesignersManager,
                private val searchSuggestionManager: SearchSuggestionManager,
                private val initialSettings: InitialSettingsModifier,
                private val gson: Gson,
                private val appConfigStateModifier: AppConfigResourceModifier,
                private val genderStateObserver: GenderStateObserver) {

    fun execute(appConfigStateId: AppConfigStateId? = null) : AppLaunchData {
        // These defaults are overwritten by the async blocks, which are all awaited before the
        // return, so they only describe the value types.
        var configResponse: Pair<AppConfig, Boolean> = AppConfig() to true
        var megaNavNeedsRefresh = false
        var localizations: Map<String, String> = emptyMap()
        runBlocking {
            // firstRun completes before any of the async fetches start, so the language reset is
            // in place before they run.
            firstRun()
            // If any task throws, awaitAll fails, the other tasks are cancelled and runBlocking
            // rethrows to the caller of execute.
            awaitAll(
                async { configResponse = getAppConfig(appConfigStateId) },
                async { megaNavNeedsRefresh = getMegaNav() },
                async { localizations = fetchLocalizations() },
                async { getInitialSettings() },
                async { fetchCustomerDetails() }
            )
        }
        return AppLaunchData(configResponse.first,
                configResponse.second,
                megaNavNeedsRefresh,
                localizations)
    }

    private fun firstRun() {
        if (shouldResetLocales()) {
            resetAppBanner()
            updateLanguage()
            designersManager.resetLanguage()
            searchSuggestionManager.refreshLanguage()
        }
    }

    /**
     * Uses the cached app config when present, otherwise fetches it.
     * The boolean is true when the cached or default config was used.
     */
    private suspend fun getAppConfig(appConfigStateId: AppConfigStateId? = null): Pair<AppConfig, Boolean> {
        // The key includes the current language parameter, so each language has its own cached
        // config.
        val configKey = SharedPreferenceKeys.AppConfiguration.buildAppConfigKey(store.currentState.userState.languageParameter)
        return if (database.getString(configKey).isNullOrBlank().not()) {
            val appConfig = gson.fromJson(database.getString(configKey), AppConfig::class.java)
            // The cached config is also pushed into the config state container, tagged with the
            // caller's id, before it is returned.
            appConfigStateModifier.update(ResourceWithId.Success(appConfig!!, appConfigStateId))
            appConfig to true
        } else {
            // If the refresh returns null, the result is a default AppConfig paired with true, the
            // same flag used for cached data.
            refreshAppConfig.execute(store.currentState.userState.languageParameter, appConfigStateId)?.let { appConfig ->
                appConfig to false
            } ?: AppConfig() to true
        }
    }

    /**
     * Uses the cached categories when present, otherwise refreshes them.
     * Returns true when the cached categories were used.
     */
    private suspend fun getMegaNav(): Boolean {
        val navigationKey = SharedPreferenceKeys.AppConfiguration.buildMegaNavKey(store.currentState.userState.languageParameter)
        // A blank or missing cache entry leads to a network refresh; the boolean result is true
        // only when the cache was used.
        return if (database.getString(navigationKey).isNullOrBlank().not()) {
            val cachedCategories = gson.fromJson(database.getString(navigationKey), Categories::class.java)
            categoryManager.setCategories(cachedCategories, false)
            true
        } else {
            refreshMegaNav.execute(false)
            false
        }
    }

    private suspend fun fetchLocalizations(): Map<String, String> = refreshLocalizations.execute(store.currentState.userState.languageParameter) ?: emptyMap()

    private suspend fun getInitialSettings() {
        // Initial settings are fetched only on first launch, and an empty FirstLaunchSettings is
        // stored if the repository returns null.
        if (shouldResetLocales().not()) return
        initialSettings.update(localeRepository.getInitialSettings() ?: FirstLaunchSettings())
    }

    private suspend fun fetchCustomerDetails() {
        // When customer details are null, nothing is stored, dispatched or sent to Crashlytics.
        userRepository.getCustomerDetails()?.let { customerDetails ->
            database.put("first_access", customerDetails.firstAccessCustomer)
            store.dispatch(SetCustomerUrn(customerDetails.customerId))
            store.dispatch(SetLoyaltyLevel(customerDetails.loyaltyLevel))
            store.dispatch(SetAccountType(customerDetails.accountType))
            setupFirebaseCustomKeys(customerDetails)
        }
    }

    /**
     * True only when the stored hasCompleteFirstLaunch flag reads false and no gender has been
     * observed yet.
     */
    private fun shouldResetLocales() = !database.getBoolean("hasCompleteFirstLaunch") && (genderStateObserver.value == null)

    private fun resetAppBanner() {
        database.remove("Banner")
    }

    private fun setupFirebaseCustomKeys(customerDetails: CustomerDetails) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(customerDetails.customerId)
        crashlytics.setCustomKey("FIRST_ACCESS", customerDetails.firstAccessCustomer.toString())
        crashlytics.setCustomKey("LOYALTY_LEVEL", customerDetails.loyaltyLevel)
        crashlytics.setCustomKey("ACCOUNT_TYPE", customerDetails.accountType)
    }

    private fun updateLanguage() {
        // Sets the JVM default locale and the app resources' locale to the current language
        // parameter, so later resource lookups use it.
        val locale = Locale(store.currentState.userState.languageParameter)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        context.resources.updateConfiguration(config, null)
    }
}
