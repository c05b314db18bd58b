/*
 * Drives the first-launch locale screen by watching the app config resource and turning its
 * country data into the country, language and currency the user can confirm. When config arrives,
 * it derives `currentSettings` from a default country, pushes country, language and currency into
 * `fashionStore`, refreshes the language and then shows the agreement, selection and modal. The
 * selection callbacks change only `currentSettings`. `onContinue` writes those settings to the
 * store, saves them, refreshes the language and closes the modal.
 */
package com.galvitor.android.presenters

import androidx.lifecycle.Observer
import com.galvitor.android.usecase.AppLaunch
import com.galvitor.android.usecase.RefreshLanguage
import com.galvitor.android.usecase.SaveLocaleSettings
import com.galvitor.android.views.home.PreHomeView
import com.galvitor.core.base.BasePresenter
import com.galvitor.core.concurrency.CoroutineContextProvider
import com.galvitor.core.extensions.firstOrDefault
import com.galvitor.core.models.Country
import com.galvitor.core.models.config.AppConfig
import com.galvitor.core.models.config.LocaleSettings
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.redux.user.SetCountryAndLanguage
import com.galvitor.redux.user.SetPurchaseCurrency
import com.galvitor.state.containers.AppConfigResourceObserver
import com.galvitor.state.containers.AppConfigStateId
import com.galvitor.state.containers.InitialSettingsObserver
import com.galvitor.state.containers.ResourceWithId
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PreHomePresenter(
    internal val view: PreHomeView,
    private val appConfigResourceObserver: AppConfigResourceObserver,
    private val initialSettingsObserver: InitialSettingsObserver,
    internal val userDefaultsManager: UserDefaultsManagerInterface,
    private val appLaunch: AppLaunch,
    private val refreshLanguage: RefreshLanguage,
    private val saveLocaleSettings: SaveLocaleSettings,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val fashionStore: FashionStore
) : BasePresenter(view) {

    /**
     * Loading does nothing, and Error swaps the spinner for the connection error dialog. A Success
     * is handled when the app config resource was not last updated by this presenter, or when it
     * carries RETRY_APP_LAUNCH from `retryAppLaunchDataFetch`.
     */
    private val appConfigObserver: Observer<ResourceWithId<AppConfig, AppConfigStateId>> =
        Observer { resourceWithId ->
            when (resourceWithId) {
                is ResourceWithId.Loading -> Unit
                is ResourceWithId.Success -> {
                    // Ignore updates made by this presenter, unless they come from a retry
                    if (resourceWithId.id == AppConfigStateId.RETRY_APP_LAUNCH ||
                        !appConfigResourceObserver.wasUpdatedBy(this)) {
                        setInitialValues(resourceWithId.data)
                    }
                }
                is ResourceWithId.Error -> {
                    view.hideLoading()
                    view.showConnectionErrorDialog()
                }
            }
        }

    /**
     * These settings apply until `setInitialValues` replaces them, and both currency slots hold
     * the same code.
     */
    internal var currentSettings: LocaleSettings = LocaleSettings("GBR", "GBP", "GBP", "en_GB")

    init {
        // Registering with the view's lifecycle owner means LiveData delivers config updates only
        // while that owner is active.
        appConfigResourceObserver.data.observe(view.lifecycleOwner, appConfigObserver)
    }

    private fun setInitialValues(value: AppConfig) {
        // For example, with no initial settings `countryIso` is "GBR", and a config with no
        // country of that ISO code falls back to `countryForCode("GBR")`.
        val countryIso = initialSettingsObserver.value?.defaultCountryCode ?: "GBR"
        currentSettings = getDefaultsForCountry(
            value.config.countries.firstOrDefault(value.countryForCode("GBR")) {
                it.isoCode == countryIso
            })
        // The store receives the defaults before the language refresh, so they apply even if the
        // refresh returns nothing.
        fashionStore.dispatch(SetCountryAndLanguage(
            countryModel = value.countryForCode(currentSettings.countryCode),
            language = currentSettings.language))
        fashionStore.dispatch(SetPurchaseCurrency(value.currencyForCode(currentSettings.purchaseCurrency)))
        view.showLoading()
        launch {
            // If `messagingConfig` is null, the spinner is hidden but no agreement, selection or
            // modal is shown.
            val messagingConfig = refreshLanguage.execute(currentSettings.language)
            withContext(coroutineContextProvider.main) {
                view.hideLoading()
                messagingConfig?.let {
                    view.showAgreement()
                    view.updateLanguage(it)
                    view.showSelection(currentSettings.countryCode, currentSettings.language, currentSettings.purchaseCurrency)
                    view.showModal(userDefaultsManager.agreedTerms)
                }
            }
        }
    }

    /**
     * Missing defaults become empty strings, and the billing currency fills both currency slots.
     * For example, a country whose default billing currency is "EUR" gives
     * `LocaleSettings(isoCode, "EUR", "EUR", language)`.
     */
    private fun getDefaultsForCountry(country: Country): LocaleSettings {
        val language = country.defaultLanguage ?: ""
        val currency = country.defaultBillingCurrency ?: ""
        Timber.i("Got defaults for ${country.isoCode}: language $language, currency $currency")
        return LocaleSettings(country.isoCode, currency, currency, language)
    }

    fun onCountrySelected(country: Country) {
        currentSettings = getDefaultsForCountry(country)
        view.showSelection(currentSettings.countryCode, currentSettings.language, currentSettings.purchaseCurrency)
    }

    fun onLanguageSelected(language: String) {
        // Changing the language keeps the country and both currencies.
        currentSettings = currentSettings.copy(language = language)
    }

    fun onCurrencySelected(currency: String) {
        // Both currency fields take the chosen value, keeping them equal.
        currentSettings = LocaleSettings(currentSettings.countryCode, currency, currency, currentSettings.language)
    }

    fun onContinue() {
        // The store is updated only when a config value is present, but saving, refreshing and
        // closing still run without it.
        appConfigResourceObserver.resourceValue?.let { appConfig ->
            fashionStore.dispatch(
                SetCountryAndLanguage(
                    countryModel = appConfig.countryForCode(currentSettings.countryCode),
                    language = currentSettings.language))
            fashionStore.dispatch(SetPurchaseCurrency(appConfig.currencyForCode(currentSettings.purchaseCurrency)))
        }
        view.showLoading()
        launch {
            // Settings are saved before the language refresh, and the modal closes only after both
            // complete.
            saveLocaleSettings.execute(currentSettings)
            refreshLanguage.execute(currentSettings.language)
            withContext(coroutineContextProvider.main) {
                view.hideLoading()
                view.closeModal()
            }
        }
    }

    fun retryAppLaunchDataFetch() {
        // The RETRY_APP_LAUNCH id lets `appConfigObserver` accept the resulting Success despite
        // this presenter triggering it.
        launch {
            appLaunch.execute(AppConfigStateId.RETRY_APP_LAUNCH)
        }
    }
}
