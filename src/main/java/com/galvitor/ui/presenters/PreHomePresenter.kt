/*
 * Drives the pre-home locale screen: it watches the app config resource, seeds country, language
 * and purchase currency from the initial default country, pushes them into the store and shows the
 * agreement modal once the language loads. User picks then edit currentSettings, and onContinue
 * dispatches, saves and reloads them before closing the modal. View calls after background work
 * run on the main context, with a loading indicator covering the wait. A failed config load shows
 * a connection error, and retryAppLaunchDataFetch re-runs app launch so that the next success is
 * applied again.
 */
package com.galvitor.ui.presenters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.user.SetCountryAndLanguage
import com.galvitor.android.modules.redux.user.SetPurchaseCurrency
import com.galvitor.android.modules.state.containers.AppConfigResourceObserver
import com.galvitor.android.modules.state.containers.AppConfigStateId
import com.galvitor.android.modules.state.containers.InitialSettingsObserver
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.common.concurrency.CoroutineContextProvider
import com.galvitor.data.models.Country
import com.galvitor.data.models.config.AppConfig
import com.galvitor.data.models.config.LocaleSettings
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.domain.usecases.AppLaunch
import com.galvitor.domain.usecases.RefreshLanguage
import com.galvitor.domain.usecases.SaveLocaleSettings
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.views.home.PreHomeView
import com.galvitor.utils.extensions.firstOrDefault
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreHomePresenter(
  private val view: PreHomeView,
  private val appConfigResourceObserver: AppConfigResourceObserver,
  private val initialSettingsObserver: InitialSettingsObserver,
  private val userDefaultsManager: UserDefaultsManagerInterface,
  private val appLaunch: AppLaunch,
  private val refreshLanguage: RefreshLanguage,
  private val saveLocaleSettings: SaveLocaleSettings,
  private val coroutineContextProvider: CoroutineContextProvider,
  private val fashionStore: FashionStore
) : BasePresenter(view) {

  /**
   * Set after the first applied success so that later config emissions don't reset the user's
   * choices.
   */
  private var initialised = false

  private val appConfigObserver = Observer<ResourceWithId<AppConfig, AppConfigStateId>> {
    when (it) {
      is ResourceWithId.Success -> if (it.id == AppConfigStateId.RETRY_APP_LAUNCH || !initialised) {
        setInitialValues(it.data)
        initialised = true
      }

      is ResourceWithId.Error -> {
        // Hides any loading indicator before offering the retry dialog.
        view.hideLoading()
        view.showConnectionErrorDialog()
      }

      is ResourceWithId.Loading -> {
      }
    }
  }

  /**
   * Working selection, edited by the select handlers and read by onContinue; these GBR values hold
   * only until setInitialValues replaces them.
   */
  private var currentSettings: LocaleSettings =
    LocaleSettings(countryCode = "GBR", purchaseCurrency = "GBP", displayCurrency = null, language = "en_GB")

  init {
    // Observation is tied to the view's lifecycle and starts after the fields above are
    // initialised, so a delivered value finds currentSettings ready.
    appConfigResourceObserver.data.observe(view.lifecycleOwner, appConfigObserver)
  }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }

  /**
   * A missing default language or billing currency becomes an empty string, while the display
   * currency is the country's indicative currency and may be null.
   */
  private fun getDefaultsForCountry(country: Country): LocaleSettings {
    val language: String = country.defaultLanguage ?: ""
    val currency: String = country.defaultBillingCurrency ?: ""

    MLog.i { "Got defaults for ${country.isoCode}: language $language, currency $currency" }
    return LocaleSettings(
      countryCode = country.isoCode,
      purchaseCurrency = currency,
      displayCurrency = country.indicativeCurrency,
      language = language
    )
  }


  /**
   * Picks the country whose code matches the initial default (GBR when none is known), falling
   * back to the config's GBR entry, and applies that country's defaults.
   */
  private fun setInitialValues(appConfig: AppConfig) {
    val countryList = appConfig.config.countries
    val defaultCountryCode = initialSettingsObserver.value?.defaultCountryCode ?: "GBR"
    val countryGbr = appConfig.countryForCode("GBR")
    val defaultCountry = countryList.firstOrDefault(countryGbr) {
      isoCode == defaultCountryCode
    }

    currentSettings = getDefaultsForCountry(defaultCountry)
    // The store is updated before the language loads, so it holds the selection even if
    // refreshLanguage returns null.
    fashionStore.dispatch(
      SetCountryAndLanguage(
        appConfig.countryForCode(currentSettings.countryCode),
        currentSettings.language
      )
    )
    fashionStore.dispatch(SetPurchaseCurrency(appConfig.currencyForCode(currentSettings.purchaseCurrency)))
    view.showLoading()

    // A null language leaves the screen with loading hidden but no agreement, selection or modal
    // shown.
    launch {
      val languageObj = refreshLanguage.execute(currentSettings.language)

      withContext(coroutineContextProvider.main) {
        view.hideLoading()

        languageObj?.let {
          view.showAgreement()
          view.updateLanguage(it)
          view.showSelection(
            countryCode = currentSettings.countryCode,
            languageCode = currentSettings.language,
            currencyCode = currentSettings.purchaseCurrency
          )
          // The modal is told whether the terms were already agreed.
          view.showModal(userDefaultsManager.getAgreedTerms())
        }
      }
    }
  }

  fun onContinue() {
    // With no config held yet, the store isn't updated, but the settings are still saved below.
    appConfigResourceObserver.resourceValue?.let {
      fashionStore.dispatch(
        SetCountryAndLanguage(
          it.countryForCode(currentSettings.countryCode),
          currentSettings.language
        )
      )
      fashionStore.dispatch(SetPurchaseCurrency(it.currencyForCode(currentSettings.purchaseCurrency)))

    }
    view.showLoading()

    // Saving runs before the language refresh, and the modal closes only after both finish.
    launch {
      saveLocaleSettings.execute(currentSettings)
      refreshLanguage.execute(currentSettings.language)

      withContext(coroutineContextProvider.main) {
        view.hideLoading()
        view.closeModal()
      }
    }
  }

  fun onCountrySelected(country: Country) {
    // Choosing a country replaces earlier language and currency picks with that country's
    // defaults, and the view is re-rendered to show them.
    this.currentSettings = getDefaultsForCountry(country)

    view.showSelection(
      countryCode = currentSettings.countryCode,
      languageCode = currentSettings.language,
      currencyCode = currentSettings.purchaseCurrency
    )
  }

  fun onCurrencySelected(currency: String) {
    // Only the working settings change; nothing is dispatched or saved until onContinue.
    this.currentSettings = currentSettings.copy(purchaseCurrency = currency)
  }

  fun onLanguageSelected(language: String) {
    this.currentSettings = currentSettings.copy(language = language)
  }

  fun retryAppLaunchDataFetch() {
    // The result arrives through appConfigObserver tagged RETRY_APP_LAUNCH, which lets
    // setInitialValues run again.
    launch {
      appLaunch.execute(AppConfigStateId.RETRY_APP_LAUNCH)
    }
  }
}
