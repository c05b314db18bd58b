/*
 * Bundles a listing URL with the country, currencies and language read from the user state into
 * one immutable value.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.FashionState

data class LastProductListingInput(
    val url: String,
    val country: String,
    val indicativeCurrency: String,
    val billingCurrency: String,
    val language: String
) {
    companion object {

        /**
         * Country and billing currency are taken as ISO codes; indicative currency and language
         * are copied as stored.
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
