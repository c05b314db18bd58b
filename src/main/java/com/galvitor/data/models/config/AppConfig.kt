/*
 * Wraps a config version and a RefCodes config, and finds a Country or Currency by isoCode in its
 * countries or purchaseCurrencies list.
 */
package com.galvitor.data.models.config

import com.galvitor.data.models.Country
import com.galvitor.data.models.Currency
import com.galvitor.utils.extensions.firstOrDefault

data class AppConfig(val version: Int = 0, val config: RefCodes = RefCodes()) {
    fun countryForCode(code: String): Country {
        return config.countries.firstOrDefault(defaultItem = Country(isoCode = code)) {
            // Exact, case-sensitive comparison; the default item passed above carries the
            // requested code as its isoCode.
            isoCode == code
        }
    }

    fun currencyForCode(code: String): Currency {
        // Searches purchaseCurrencies only, matching the same way as countryForCode.
        return config.purchaseCurrencies.firstOrDefault(defaultItem = Currency(isoCode = code)) {
            isoCode == code
        }
    }
}
