/*
 * Extension functions that read FashionStore's current user state and return the strings used as
 * query parameter values.
 */
package com.galvitor.data.common

import com.galvitor.android.modules.redux.FashionStore

fun FashionStore.countryQueryParam(): String {
    return currentState.userState.country.isoCode
}

fun FashionStore.currencyQueryParam(): String {
    return currentState.userState.purchaseCurrency.isoCode
}

/**
 * Returns the indicative currency only when it is non-blank and differs from the purchase
 * currency; for example, purchase EUR with indicative USD gives "USD", while indicative EUR gives
 * null.
 */
fun FashionStore.indicativeCurrencyQueryParam(): String? {
    val purchaseCurrency = currentState.userState.purchaseCurrency.isoCode
    val indicativeCurrency = currentState.userState.indicativeCurrency
    return if (purchaseCurrency != indicativeCurrency && !indicativeCurrency.isNullOrBlank()) {
        indicativeCurrency
    } else null
}

fun FashionStore.languageQueryParam(): String {
    return currentState.userState.languageParameter
}
