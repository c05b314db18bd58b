/*
 * Groups country, purchase currency, display currency and language as plain strings.
 */
package com.galvitor.core.models.config

data class LocaleSettings(
    val countryCode: String,
    val purchaseCurrency: String,
    val displayCurrency: String,
    val language: String
)
