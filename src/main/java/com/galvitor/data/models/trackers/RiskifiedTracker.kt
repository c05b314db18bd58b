/*
 * Turns selected user actions and screen views into page paths and reports each one to the
 * Riskified beacon as a URL request. Action names and ScreenEvent types are matched in when
 * blocks, and unmatched ones map to an empty path. logEvent sends only non-empty paths. A
 * completed purchase also triggers a token refresh after it is logged.
 */
package com.galvitor.data.models.trackers

import com.galvitor.data.models.PurchaseProduct
import com.galvitor.data.models.interfaces.TrackerInterface
import com.galvitor.data.models.tracking.AddSource
import com.galvitor.domain.usecases.RefreshRiskifiedToken
import com.galvitor.ui.tracking.ScreenEvent
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

/**
 * Tracker implementation that reports selected actions and screens to the Riskified beacon
 * as page URLs.
 */
class RiskifiedTracker(
    private val beacon: RiskifiedBeaconMainInterface,
    private val refreshRiskifiedToken: RefreshRiskifiedToken,
) : TrackerInterface {
    /**
     * True only when the map is non-null and its data_source entry is a String equal to value. A
     * null map, a missing key or a non-String entry gives false, because the safe call and as?
     * both yield null.
     */
    private fun Map<String, Any?>?.isFrom(value: String) =
        this?.get("data_source") as? String == value

    /**
     * Every tracking method passes its mapped path through here. The empty string returned for
     * unmapped events stops the request, so a new event needs only a constant and a when branch.
     */
    private fun logEvent(path: String) {
        if (path.isNotEmpty()) {
            // The beacon drops the event when it is not initialised, and logs a URL that fails to
            // parse instead of throwing.
            beacon.logRequest("https://www.shop.example/$path")
        }
    }

    override fun trackAction(name: String, map: Map<String, Any?>?) {
        // Names match exactly and case-sensitively. For example, trackAction("login",
        // mapOf("data_source" to "checkout")) logs login_from_checkout, while a login with a null
        // map or another source maps to an empty path and sends nothing.
        val path = when (name) {
            "sign_up" -> ACCOUNT_CREATED
            "Reset Password Requested" -> RESET_PASSWORD_REQUESTED
            "login" -> when {
                map.isFrom("account") -> LOGIN
                map.isFrom("checkout") -> LOGIN_FROM_CHECKOUT
                else -> ""
            }
            else -> ""
        }
        logEvent(path)
    }

    override fun trackAddToCart(
        name: String?,
        productCode: String,
        productBaseCode: String,
        quantity: Int,
        productPrice: String,
        variant: String?
    ) {
        // Product, quantity, price and variant are not sent, so every add-to-cart logs the same
        // path.
        logEvent(ADD_TO_CART)
    }

    override fun trackAddToWishList(source: AddSource?, productCode: String) {
        logEvent(ADD_TO_WISHLIST)
    }

    override fun trackPurchase(orderId: String?, products: List<PurchaseProduct>) {
        // The purchase is logged before the refresh is requested. The order ID and products are
        // not forwarded.
        logEvent(PURCHASE_COMPLETE)
        // trigger a token refresh
        refreshRiskifiedToken.execute()
    }

    override fun trackRemoveFromCart(productCode: String, quantity: Int, productPrice: String) {
        logEvent(REMOVE_FROM_CART)
    }

    override fun trackScreen(screen: ScreenEvent) {
        // ReviewAndPay is reported as checkout_page. Any other screen type falls to the empty path
        // and is skipped by logEvent.
        val path = when(screen) {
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
        logEvent(path)
    }

    /**
     * Path segments appended to the base URL in logEvent. Each must stay non-empty, since an empty
     * path is what suppresses logging.
     */
    companion object {
        private const val ACCOUNT_CREATED: String = "account_created"
        private const val LOGIN: String = "login"
        private const val LOGIN_FROM_CHECKOUT: String = "login_from_checkout"
        private const val ADD_TO_CART: String = "add_to_cart"
        private const val ADD_TO_WISHLIST: String = "add_to_wishlist"
        private const val PURCHASE_COMPLETE: String = "purchase_complete"
        private const val REMOVE_FROM_CART: String = "remove_from_cart"
        private const val RESET_PASSWORD_REQUESTED: String = "reset_password_requested"
        private const val HOME_PAGE: String = "home_page"
        private const val MY_ACCOUNT_PAGE: String = "my_account_page"
        private const val MY_DETAILS_PAGE: String = "my_details_page"
        private const val ADDRESS_BOOK_PAGE: String = "address_book_page"
        private const val ORDER_HISTORY_PAGE: String = "order_history_page"
        private const val WISHLIST_PAGE: String = "wishlist_page"
        private const val MANAGE_PREFERENCES_PAGE: String = "manage_preferences_page"
        private const val PAYMENT_CARDS_PAGE: String = "payment_cards_page"
        private const val CUSTOMER_CREDITS_PAGE: String = "customer_credits_page"
        private const val SHOPPING_BAG_PAGE: String = "shopping_bag_page"
        private const val CHECKOUT_PAGE: String = "checkout_page"
    }
}
