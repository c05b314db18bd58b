package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.user.SetCountryAndLanguage
import com.galvitor.android.modules.redux.user.SetIndicativeCurrency
import com.galvitor.android.modules.redux.user.SetPurchaseCurrency
import com.galvitor.android.modules.redux.user.UserState
import com.galvitor.data.api.services.MFService
import com.galvitor.data.models.Country
import com.galvitor.data.models.getLanguages
import com.galvitor.data.repositories.AppLaunchRepository
import com.galvitor.data.utilities.logging.MLog

/**
 * Applies a country change: picks a language and purchase currency the new country supports, saves
 * them to the server, then updates the store.
 */
class ChangeCountry(
    private val repository: AppLaunchRepository,
    private val mfService: MFService,
    private val fashionStore: FashionStore
) {
    /**
     * Read once on first access, so later store changes are not seen through this property.
     */
    internal val userState: UserState by lazy { fashionStore.currentState.userState }

    /**
     * @param currentCurrency Current selected currency, to try to reuse.
     * @param newCountry Country to change to (may be different from the current country).
     */
    private fun coerceCurrency(
        currentCurrency: String,
        newCountry: Country
    ): String {
        // Keeps the current currency when the new country lists it, e.g. "EUR" stays "EUR".
        // Otherwise the country's default billing currency is used.
        if (currentCurrency in newCountry.currencyCodes) {
            return currentCurrency
        }
        return newCountry.defaultBillingCurrency
    }

    /**
     * @param currentLanguage Current selected language, to try to reuse.
     * @param newCountry Country to change to (may be different from the current country).
     */
    private fun coerceLanguage(
        currentLanguage: String,
        newCountry: Country
    ): String {
        val availableLanguages = newCountry.getLanguages()

        // match on the two-letter language part
        val match = availableLanguages.firstOrNull {
            // Compares only the first two characters, so a current "en_GB" matches an available
            // "en_US" and returns "en_US". Throws if a checked language code is null.
            it.code!!.take(2) == currentLanguage.take(2)
        }
        return match?.code ?: newCountry.defaultLanguage
    }

    suspend operator fun invoke(threeLetterCountryCode: String) {
        val language = userState.language
        // Throws if no app config is returned, before anything is saved or dispatched.
        val config = repository.getAppConfig(language)!!
        val countryInfo = config.countryForCode(threeLetterCountryCode)
        val newLanguage = coerceLanguage(
            currentLanguage = language,
            newCountry = countryInfo
        )
        val newCurrency = coerceCurrency(
            currentCurrency = userState.purchaseCurrency.isoCode,
            newCountry = countryInfo
        )
        saveValues(
            countryCode = countryInfo.isoCode,
            language = newLanguage,
            billingCurrency = newCurrency,
            indicativeCurrency = countryInfo.indicativeCurrency
        )
    }

    /**
     * @param countryCode The new country code to change to.
     * @param language The new language to change to.
     * @param billingCurrency The new billing currency to change to.
     * @param indicativeCurrency The new indicative currency; only dispatched when not null.
     */
    internal suspend fun saveValues(
        countryCode: String,
        language: String,
        billingCurrency: String,
        indicativeCurrency: String?
    ) {
        MLog.d { "saveValues(countryCode:$countryCode, language:$language, currency:$billingCurrency, indicative:$indicativeCurrency)" }
        // A failed server save is only logged, and the store is still updated below.
        try {
            // A null indicative currency is sent as an empty string.
            mfService.saveSettings(countryCode, billingCurrency, indicativeCurrency ?: "", language)
        } catch (err: Exception) {
            MLog.log(err, "ChangeCountry.saveSettings failed!")
        }
        // Looked up with the new language, which can differ from the one invoke used.
        val config = repository.getAppConfig(language)!!
        fashionStore.dispatch(SetCountryAndLanguage(config.countryForCode(countryCode), language))
        fashionStore.dispatch(SetPurchaseCurrency(config.currencyForCode(billingCurrency)))
        // When null, the store keeps its previous indicative currency.
        if (indicativeCurrency != null) {
            fashionStore.dispatch(SetIndicativeCurrency(indicativeCurrency))
        }
    }

}
