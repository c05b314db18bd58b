/*
 * Groups reference code lists of billing countries, titles, currencies, indicative currencies and
 * languages. Each list defaults to null, so an absent list stays distinct from an empty one.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.models.Country
import com.galvitor.data.models.Currency
import com.galvitor.data.models.Language
import com.galvitor.data.models.PersonTitle

data class RefCodesResponse constructor(
    val billingCountries: List<Country>? = null,
    val titles: List<PersonTitle>? = null,
    val currencies: List<Currency>? = null,
    val indicativeCurrencies: List<Currency>? = null,
    val languages: List<Language>? = null
)
