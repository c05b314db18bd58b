/*
 * Country settings parsed by Gson: ISO code, EU flag, default language and billing currency, an
 * optional indicative currency, and lists of language and currency codes.
 */
package com.galvitor.data.models

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("isocode")
    val isoCode: String = "GBR",

    @SerializedName("isEu")
    val isEu: Boolean = false,

    @SerializedName("defaultLanguage")
    val defaultLanguage: String = "",

    @SerializedName("defaultBillingCurrency")
    val defaultBillingCurrency: String = "",

    @SerializedName("indicativeCurrency")
    val indicativeCurrency: String? = null,

    @SerializedName("languages")
    val languageCodes: List<String> = emptyList(),

    @SerializedName("currencies")
    val currencyCodes: List<String> = emptyList(),
)
