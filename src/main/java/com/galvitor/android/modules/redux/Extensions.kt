/*
 * Extension helpers that read country, language, currency, cart and user values from the store's
 * current state, choosing logged-in or anonymous forms.
 */
package com.galvitor.android.modules.redux

import com.galvitor.data.models.LegacyCart

fun FashionStore.getCountryParameter() = currentState.userState.country.isoCode
fun FashionStore.getLanguageParameter() = currentState.userState.languageParameter
fun FashionStore.getCurrencyParameter() = currentState.userState.purchaseCurrency.isoCode

fun FashionStore.getCartParameter(isLoggedIn: Boolean) =
    currentState.cartState.cartRequest.data?.getCartParameter(isLoggedIn) ?: ""

fun FashionStore.getUserParameter(isLoggedIn: Boolean) =
    if (isLoggedIn) { currentState.userState.email } else { "anonymous" }

fun LegacyCart.getCartParameter(loggedIn: Boolean): String =
    if (loggedIn) { code } else { guid }
