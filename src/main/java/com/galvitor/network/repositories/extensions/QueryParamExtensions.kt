/*
 * Reads the store's current user state and returns the country, language and currency values as
 * strings for use as query parameters.
 */
package com.galvitor.network.repositories.extensions

import com.galvitor.redux.FashionStore

fun FashionStore.countryQueryParam(): String = this.currentState.userState.country.isoCode

fun FashionStore.languageQueryParam(): String = this.currentState.userState.languageParameter

fun FashionStore.currencyQueryParam(): String = this.currentState.userState.purchaseCurrency.isoCode

/**
 * A blank indicative currency gives null, not a blank string.
 */
fun FashionStore.indicativeCurrencyQueryParam(): String? = this.currentState.userState.indicativeCurrency.ifBlank { null }
