/*
 * Reads values from the store's current state to use as request parameters: cart identifier,
 * language, country, currency and user.
 */
package com.galvitor.redux

import com.galvitor.core.models.LegacyCart

/**
 * Yields an empty string while no cart data has been loaded.
 */
fun FashionStore.getCartParameter(isLoggedIn: Boolean) =
    currentState.cartState.cartRequest.data?.getCartParameter(isLoggedIn) ?: ""

/**
 * Logged-in users' carts are identified by code and anonymous carts by guid.
 */
fun LegacyCart.getCartParameter(loggedIn: Boolean) = if (loggedIn) code else guid
fun FashionStore.getLanguageParameter() = currentState.userState.languageParameter
fun FashionStore.getCountryParameter() = currentState.userState.country.isoCode
fun FashionStore.getCurrencyParameter() = currentState.userState.purchaseCurrency.isoCode
/**
 * Anonymous users get the literal "anonymous" instead of an email.
 */
fun FashionStore.getUserParameter(isLoggedIn: Boolean) =
    if (isLoggedIn) currentState.userState.email else "anonymous"
