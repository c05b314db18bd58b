/*
 * Groups country, language, purchase currency and an optional display currency.
 */
package com.galvitor.data.models.config

data class LocaleSettings(
    val countryCode: String,
    val purchaseCurrency: String,
    val displayCurrency: String?,
    val language: String
)
