/*
 * Fallback locale values: a three-letter country code, a language, a combined language tag and a
 * currency.
 */
package com.galvitor.core.constants

object LocaleConstants {
    const val DEFAULT_COUNTRY_ISO_CODE = "GBR"
    const val DEFAULT_LANGUAGE = "en"
    const val DEFAULT_LANGUAGE_CODE = "en_GB"
    const val DEFAULT_CURRENCY_ISO_CODE = "GBP"
}
