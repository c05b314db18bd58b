/*
 * Holds a versioned set of reference codes and looks up a country or currency in it by ISO code.
 */
package com.galvitor.core.models.config

import com.galvitor.core.extensions.firstOrDefault
import com.galvitor.core.models.Country
import com.galvitor.core.models.Currency

data class AppConfig(val version: Int = 0, val config: RefCodes = RefCodes()) {

    /**
     * Matches on isoCode and hands firstOrDefault a Country built from the code alone as the
     * default value.
     */
    fun countryForCode(code: String) =
            config.countries.firstOrDefault(Country(isoCode = code)) { it.isoCode == code }

    /**
     * Searches only purchaseCurrencies; displayCurrencies is never consulted here.
     */
    fun currencyForCode(code: String) =
            config.purchaseCurrencies.firstOrDefault(Currency(isoCode = code)) { it.isoCode == code }
}
