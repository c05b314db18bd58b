/*
 * Bundles the reference lists a config carries: countries, person titles, purchase and display
 * currencies, and languages.
 */
package com.galvitor.core.models.config

import com.galvitor.core.models.Country
import com.galvitor.core.models.Currency
import com.galvitor.core.models.Language
import com.galvitor.core.models.PersonTitle

/**
 * Every list defaults to empty, so with a bare RefCodes() the lookups in AppConfig search nothing.
 */
data class RefCodes(
    val countries: List<Country> = emptyList(),
    val titles: List<PersonTitle> = emptyList(),
    val purchaseCurrencies: List<Currency> = emptyList(),
    val displayCurrencies: List<Currency> = emptyList(),
    val languages: List<Language> = emptyList()
)
