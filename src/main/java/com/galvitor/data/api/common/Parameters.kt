/*
 * Request parameter names for locale, adding indicativeCurrency to the ParameterKeys set.
 */
package com.galvitor.data.api.common

object Parameters {
    const val COUNTRY = "country"
    const val CURRENCY = "currency"
    const val INDICATIVE_CURRENCY = "indicativeCurrency"
    const val LANGUAGE = "language"
}
