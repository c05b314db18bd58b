/*
 * Reference code lists for countries, titles, currencies and languages, already typed as core
 * models.
 */
package com.galvitor.network.models.config

import com.galvitor.core.models.Country
import com.galvitor.core.models.Currency
import com.galvitor.core.models.Language
import com.galvitor.core.models.PersonTitle

/**
 * Any list may be null; the mapper turns each missing list into an empty one.
 */
data class RefCodesResponse(
    val billingCountries: List<Country>? = null,
    val titles: List<PersonTitle>? = null,
    val currencies: List<Currency>? = null,
    val indicativeCurrencies: List<Currency>? = null,
    val languages: List<Language>? = null
)
