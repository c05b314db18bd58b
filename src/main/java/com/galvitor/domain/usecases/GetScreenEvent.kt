/*
 * Maps a URL to the tracking screen event for account, checkout and order confirmation pages. Only
 * the path is matched, and the first branch that matches wins.
 */
package com.galvitor.domain.usecases

import com.galvitor.ui.tracking.ScreenEvent
import java.util.regex.Pattern

/**
 * Returns a Screen object representing the given url and null if no
 * screen can be found for the url.
 */
class GetScreenEvent {

    fun execute(url: String): ScreenEvent? {
        val first = url.split("?").first()
        val pattern = Pattern.compile("^https?://.+?/")
        val normalizedUrl = pattern.matcher(first).replaceAll("/")

        return when {
            normalizedUrl.startsWith("/account/contactdetails")
            -> ScreenEvent.MyDetails()

            normalizedUrl.startsWith("/account/addressbook")
            -> ScreenEvent.AddressBook()

            normalizedUrl.startsWith("/account/orderhistory")
            -> ScreenEvent.OrderHistory()

            normalizedUrl.startsWith("/account/wishlist")
            -> ScreenEvent.Wishlist()

            normalizedUrl.startsWith("/account/managepreferences")
            -> ScreenEvent.ManagePreferences()

            normalizedUrl.startsWith("/account/mycards")
            -> ScreenEvent.PaymentCards()

            normalizedUrl.startsWith("/account/credits")
            -> ScreenEvent.CustomerCredits()

            // Checked after the more specific account pages
            normalizedUrl.startsWith("/account")
            -> ScreenEvent.Account()

            // The "/checkout" test also covers "/checkout/review-and-pay", so any checkout path
            // gives ReviewAndPay.
            normalizedUrl.startsWith("/checkout") ||
                    normalizedUrl.startsWith("/checkout/review-and-pay")
            -> ScreenEvent.ReviewAndPay()

            normalizedUrl.contains("/order-confirmation")
            -> ScreenEvent.OrderConfirmation()

            else -> null
        }
    }
}
