/*
 * Runs the app-launch sequence. On a first launch with no gender chosen, it clears the banner,
 * applies the user's language to the default locale and resources, and refreshes the designer and
 * search-suggestion language. It then loads the app config, mega-nav categories, localizations,
 * initial settings and customer details in parallel. The config and mega-nav steps prefer JSON
 * cached under language-specific keys and fall back to the refresh use cases.
 */
package com.galvitor.android.usecase

import android.content.Context
import android.content.res.Configuration
import com.google.gson.Gson
import com.galvitor.android.managers.CategoryManager
import com.galvitor.android.managers.DesignersManager
import com.galvitor.android.managers.SearchSuggestionManager
import com.galvitor.android.models.AppLaunchData
import com.galvitor.core.models.Categories
import com.galvitor.core.models.FirstLaunchSettings
import com.galvitor.core.models.config.AppConfig
import com.galvitor.network.repository.LocaleRepository
import com.galvitor.redux.FashionStore
import com.galvitor.redux.user.SetAccountType
import com.galvitor.redux.user.SetCustomerUrn
import com.galvitor.redux.user.SetLoyaltyLevel
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.sharedpreferences.SharedPreferenceKeys
import com.galvitor.state.containers.AppConfigResourceModifier
import com.galvitor.state.containers.AppConfigStateId
import com.galvitor.state.containers.InitialSettingsModifier
import com.galvitor.state.containers.ResourceWithId
import com.galvitor.user.network.UserRepository
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

class AppLaunch(
    private val localeRepository: LocaleRepository,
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
    private val appConfigStateModifier: AppConfigResourceModifier
) {
    /**
     * Blocks the calling thread until all five jobs finish. Each job writes its result into a
     * local var that starts with a default. awaitAll rethrows the first failure, so an exception
     * in any job fails the whole call.
     */
    fun execute(appConfigStateId: AppConfigStateId? = null): AppLaunchData {
        var configResponse = AppConfig() to true
        var megaNavNeedsRefresh = false
        var localizations: Map<String, String> = emptyMap()

        runBlocking {
            // Runs synchronously, so the locale and language resets finish before any job starts.
            firstRun()

            val jobs = listOf(
                async {
                    configResponse = getAppConfig(appConfigStateId)
                },
                async {
                    megaNavNeedsRefresh = getMegaNav()
                },
                async {
                    localizations = fetchLocalizations()
                },
                async {
                    getInitialSettings()
                },
                async {
                    fetchCustomerDetails()
                }
            )

            jobs.awaitAll()
        }

        return AppLaunchData(configResponse.first, configResponse.second, megaNavNeedsRefresh, localizations)
    }

    private fun firstRun() {
        // Fresh launch means the hasCompleteFirstLaunch flag is unset and genderString is under 3
        // characters. For example, an empty string qualifies, while a 4-character string does not.
        // getInitialSettings uses the exact negation of this test, so both steps act on the same
        // launches.
        if (!database.getBoolean("hasCompleteFirstLaunch")
            && store.currentState.userState.genderString.length < 3) {
            resetAppBanner()
            updateLanguage()
            designersManager.resetLanguage()
            searchSuggestionManager.refreshLanguage()
        }
    }

    suspend fun getInitialSettings() {
        if (database.getBoolean("hasCompleteFirstLaunch")
            || store.currentState.userState.genderString.length >= 3) {
            return
        }

        // A null result from the repository is replaced by a default FirstLaunchSettings, so
        // update is always called on a fresh launch.
        initialSettings.update(localeRepository.getInitialSettings() ?: FirstLaunchSettings())
    }

    /**
     * The Boolean is true when the config came from the cache or when the refresh returned null
     * and an empty AppConfig is used. It is false only for a freshly fetched config.
     */
    suspend fun getAppConfig(appConfigUpdateId: AppConfigStateId? = null): Pair<AppConfig, Boolean> {
        val configKey = SharedPreferenceKeys.AppConfiguration.buildAppConfigKey(store.currentState.userState.languageParameter)
        if (database.getString(configKey).isNotBlank()) {
            val appConfig = gson.fromJson(database.getString(configKey), AppConfig::class.java)
            // Cached configs are also pushed to the state modifier, tagged with the caller's id.
            appConfigStateModifier.update(ResourceWithId.Success(appConfig, appConfigUpdateId))
            return appConfig to true
        }

        val appConfig = refreshAppConfig.execute(store.currentState.userState.languageParameter, appConfigUpdateId)
        if (appConfig == null) {
            return (AppConfig() to true)
        } else {
            return (appConfig to false)
        }
    }

    /**
     * Returns true when cached categories were applied. Returns false after starting a network
     * refresh.
     */
    suspend fun getMegaNav(): Boolean {
        val megaNavKey = SharedPreferenceKeys.AppConfiguration.buildMegaNavKey(store.currentState.userState.languageParameter)
        if (database.getString(megaNavKey).isNotBlank()) {
            val categories = gson.fromJson(database.getString(megaNavKey), Categories::class.java)
            categoryManager.setCategories(categories, false)
            return true
        }
        refreshMegaNav.execute(false)
        return false
    }

    suspend fun fetchLocalizations(): Map<String, String> {
        // A null result from the refresh becomes an empty map, so callers never receive null.
        return refreshLocalizations.execute(store.currentState.userState.languageParameter) ?: emptyMap()
    }

    suspend fun fetchCustomerDetails() {
        val customer = userRepository.getCustomerDetails()
        // When no customer is returned, the database and the store are left unchanged.
        customer?.let {
            database.put("first_access", it.firstAccessCustomer)
            store.dispatch(SetCustomerUrn(it.customerId))
            store.dispatch(SetLoyaltyLevel(it.loyaltyLevel))
            store.dispatch(SetAccountType(it.accountType))
        }
    }

    private fun resetAppBanner() {
        database.remove("Banner")
    }

    private fun updateLanguage() {
        // The Locale is built directly from languageParameter. updateConfiguration then applies a
        // fresh Configuration in which only the locale is set.
        val locale = Locale(store.currentState.userState.languageParameter)
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        context.resources.updateConfiguration(configuration, null)
    }
}
