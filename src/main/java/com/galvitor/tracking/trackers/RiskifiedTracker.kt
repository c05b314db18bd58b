/*
 * Turns app tracking calls into Riskified beacon requests: screen views, a few named actions,
 * purchases, cart changes and wishlist additions each map to a short event name, which logEvent
 * appends to a fixed URL prefix and passes to the beacon. Anything without a mapping resolves to
 * an empty string, which logEvent drops. A purchase also runs the token refresh use case, after
 * its event is logged.
 */
package com.galvitor.tracking.trackers

import com.galvitor.core.models.tracking.AddSource
import com.galvitor.security.riskified.usecase.RefreshRiskifiedToken
import com.galvitor.tracking.ScreenEvent
import com.galvitor.tracking.interfaces.TrackerInterface
import com.galvitor.tracking.models.PurchaseProduct
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

/**
 * Tracks the selected Riskified events.
 */
class RiskifiedTracker(private val beacon: RiskifiedBeaconMainInterface,
                       private val refreshRiskifiedToken: RefreshRiskifiedToken) : TrackerInterface {

    /**
     * Only eleven screen types have a page name; any other ScreenEvent takes the else branch and
     * yields an empty name, so nothing is sent.
     */
    override fun trackScreen(screen: ScreenEvent) {
        val event = when (screen) {
            is ScreenEvent.Home -> HOME_PAGE
            is ScreenEvent.Account -> MY_ACCOUNT_PAGE
            is ScreenEvent.MyDetails -> MY_DETAILS_PAGE
            is ScreenEvent.AddressBook -> ADDRESS_BOOK_PAGE
            is ScreenEvent.OrderHistory -> ORDER_HISTORY_PAGE
            is ScreenEvent.Wishlist -> WISHLIST_PAGE
            is ScreenEvent.ManagePreferences -> MANAGE_PREFERENCES_PAGE
            is ScreenEvent.PaymentCards -> PAYMENT_CARDS_PAGE
            is ScreenEvent.CustomerCredits -> CUSTOMER_CREDITS_PAGE
            is ScreenEvent.ShoppingBag -> SHOPPING_BAG_PAGE
            is ScreenEvent.ReviewAndPay -> CHECKOUT_PAGE
            else -> ""
        }

        logEvent(event)
    }

    /**
     * Action names match exactly and case-sensitively, so "Login" sends nothing; only "login"
     * looks at data.
     */
    override fun trackAction(name: String, data: Map<String, Any>?) {
        val event = when (name) {
            "login" -> when {
                // A login whose "data_source" is "account" logs LOGIN, and one from "checkout"
                // logs LOGIN_FROM_CHECKOUT; a null map, a missing or non-string entry, or any
                // other value sends nothing.
                data.isFrom("account") -> LOGIN
                data.isFrom("checkout") -> LOGIN_FROM_CHECKOUT
                else -> ""
            }
            "sign_up" -> ACCOUNT_CREATED
            "Reset Password Requested" -> RESET_PASSWORD_REQUESTED
            else -> ""
        }

        logEvent(event)
    }

    /**
     * The transaction id and products are ignored.
     */
    override fun trackPurchase(transactionId: String?, products: List<PurchaseProduct>) {
        logEvent(PURCHASE_COMPLETE)
        refreshRiskifiedToken.execute()
    }

    /**
     * The arguments are ignored and one fixed event is logged per call, so repeated calls log
     * repeated events.
     */
    override fun trackAddToCart(source: String?, productCode: String, productBaseCode: String, productQuantity: Int, productPrice: String, searchQuery: String?) {
        logEvent(ADD_TO_CART)
    }

    override fun trackRemoveFromCart(productCode: String, productQuantity: Int, productPrice: String) {
        logEvent(REMOVE_FROM_CART)
    }

    override fun trackAddToWishList(source: AddSource?, productCode: String) {
        logEvent(ADD_TO_WISHLIST)
    }

    /**
     * An empty name is the shared "no event" result of the mapping methods, and skipping it stops
     * a request for the bare prefix; for example, trackScreen with ReviewAndPay sends the prefix
     * followed by "checkout_page".
     */
    private fun logEvent(event: String) {
        if (event.isNotEmpty()) {
            beacon.logRequest("https://www.storefront.example/$event")
        }
    }

    /**
     * @return true if this map's "data_source" entry equals [source].
     */
    private fun Map<String, *>?.isFrom(source: String): Boolean =
            (this?.get("data_source") as? String).equals(source)

    /**
     * Each value becomes the last path segment of a beacon request, so renaming one changes what
     * the beacon receives; none is empty, which keeps them distinct from the skipped "no event"
     * result.
     */
    companion object {
        private const val ACCOUNT_CREATED = "account_created"
        private const val ADDRESS_BOOK_PAGE = "address_book_page"
        private const val ADD_TO_CART = "add_to_cart"
        private const val ADD_TO_WISHLIST = "add_to_wishlist"
        private const val CHECKOUT_PAGE = "checkout_page"
        private const val CUSTOMER_CREDITS_PAGE = "customer_credits_page"
        private const val HOME_PAGE = "home_page"
        private const val LOGIN = "login"
        private const val LOGIN_FROM_CHECKOUT = "login_from_checkout"
        private const val MANAGE_PREFERENCES_PAGE = "manage_preferences_page"
        private const val MY_ACCOUNT_PAGE = "my_account_page"
        private const val MY_DETAILS_PAGE = "my_details_page"
        private const val ORDER_HISTORY_PAGE = "order_history_page"
        private const val PAYMENT_CARDS_PAGE = "payment_cards_page"
        private const val PURCHASE_COMPLETE = "purchase_complete"
        private const val REMOVE_FROM_CART = "remove_from_cart"
        private const val RESET_PASSWORD_REQUESTED = "reset_password_requested"
        private const val SHOPPING_BAG_PAGE = "shopping_bag_page"
        private const val WISHLIST_PAGE = "wishlist_page"
    }
}
