/*
 * Bundles reference lists of countries, person titles, purchase and display currencies and
 * languages, each defaulting to an empty list when omitted.
 */
package com.galvitor.data.models.config

import com.galvitor.data.models.Country
import com.galvitor.data.models.Currency
import com.galvitor.data.models.Language
import com.galvitor.data.models.PersonTitle

data class RefCodes(
    val countries: List<Country> = listOf(),
    val titles: List<PersonTitle> = listOf(),
    val purchaseCurrencies: List<Currency> = listOf(),
    val displayCurrencies: List<Currency> = listOf(),
    val languages: List<Language> = listOf()
)
