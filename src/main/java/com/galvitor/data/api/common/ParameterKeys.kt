/*
 * Query parameter names for locale settings, with the same strings as the matching Parameters
 * constants.
 */
package com.galvitor.data.api.common

object ParameterKeys {
    const val COUNTRY = "country"
    const val CURRENCY = "currency"
    const val LANGUAGE = "language"
}
