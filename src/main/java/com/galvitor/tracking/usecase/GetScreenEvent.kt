/*
 * Maps a page URL to the screen-tracking event for that page, or null when it is not one of the
 * listed account, checkout or confirmation pages.
 */
package com.galvitor.tracking.usecase

import com.galvitor.tracking.ScreenEvent

class GetScreenEvent {
    fun execute(url: String): ScreenEvent? {
        val baseUrl = url.split("?").first().replace("^https?://.+?/".toRegex(), "/")
        // Matching uses endsWith, so "/account" fits only the bare account page and not its
        // subpages.
        return when {
            baseUrl.endsWith("/account") -> {
                ScreenEvent.Account()
            }
            baseUrl.endsWith("/account/contactdetails") -> {
                ScreenEvent.MyDetails()
            }
            baseUrl.endsWith("/account/addressbook") -> {
                ScreenEvent.AddressBook()
            }
            baseUrl.endsWith("/account/orderhistory") -> {
                ScreenEvent.OrderHistory()
            }
            baseUrl.endsWith("/account/wishlist") -> {
                ScreenEvent.Wishlist()
            }
            baseUrl.endsWith("/account/managepreferences") -> {
                ScreenEvent.ManagePreferences()
            }
            baseUrl.endsWith("/account/mycards") -> {
                ScreenEvent.PaymentCards()
            }
            baseUrl.endsWith("/account/credits") -> {
                ScreenEvent.CustomerCredits()
            }
            baseUrl.endsWith("/checkout") || baseUrl.endsWith("/checkout/review-and-pay") -> {
                ScreenEvent.ReviewAndPay()
            }
            // This branch uses contains instead, so paths with segments after /order-confirmation
            // also match.
            baseUrl.contains("/order-confirmation") -> {
                ScreenEvent.OrderConfirmation()
            }
            else -> {
                null
            }
        }
    }
}
