/*
 * Pairs a listing URL with the user's country, currencies and language, which withUrl copies from
 * the store's user state when the input is built.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.FashionState

data class LastProductListingInput(
    val url: String,
    val country: String,
    val indicativeCurrency: String,
    val billingCurrency: String,
    val language: String
) {
    companion object {
        /**
         * The billing currency is the purchase currency's ISO code, not the indicative currency.
         */
        fun withUrl(state: FashionState, url: String) = LastProductListingInput(
            url,
            state.userState.country.isoCode,
            state.userState.indicativeCurrency,
            state.userState.purchaseCurrency.isoCode,
            state.userState.language
        )
    }
}
