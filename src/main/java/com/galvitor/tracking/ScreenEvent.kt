/*
 * Describes each app screen as an analytics page name and page type, plus the shopper's gender
 * read from the global store. Most subclasses pass fixed strings to the base constructor. Home,
 * SearchResults and DesignersAToZ instead override pageName with getters that prefix the gender.
 * ProductList derives both its name and its type from a URL.
 */
package com.galvitor.tracking

import com.galvitor.redux.FashionStore

/**
 * gender is a default argument that no subclass overrides, so the store is read once per event, at
 * construction.
 */
sealed class ScreenEvent(
    open val pageName: String = "",
    open val pageType: String = "",
    val gender: String = FashionStore.state.userState.genderString
) {
    class PreHome : ScreenEvent("pre_home", "pre_home")

    class Home : ScreenEvent(
        pageType = "home"
    ) {
        override val pageName: String
            get() = "$gender|home"
    }

    class ProductList(url: String) : ScreenEvent() {

        /**
         * Example: "/shop/clothing/t-shirts" splits into ["", "shop", "clothing", "t-shirts"].
         * Dropping two parts and joining gives "clothing|t-shirts", which becomes
         * "clothing|t_shirts". The page name is then "$gender|shop|clothing|t_shirts".
         */
        private val formattedUrl: String = url
            .split("/")
            .drop(2)
            .joinToString(separator = "|")
            .replace("-", "_")

        override val pageName: String
            get() {
                val prefix = if (!isCuratedListings()) "$gender|shop" else gender
                return "$prefix|$formattedUrl"
            }

        override val pageType: String
            get() = if (isCuratedListings()) "curated_listing_page" else "listing_page"

        private fun isCuratedListings(): Boolean {
            // This is a substring match, so "the_gift_edit" from "/lists/the-gift-edit" selects
            // the curated page type and the "$gender|the_gift_edit" name.
            val pattern = "lists|the_gift_edit".toRegex()
            return pattern.containsMatchIn(formattedUrl)
        }
    }

    class ProductDetail(productCode: String) : ScreenEvent(
        pageType = "product_page"
    ) {
        /**
         * This value is computed once, not by a getter. It works because the superclass
         * constructor assigns gender before this initializer runs.
         */
        override val pageName: String = "$gender|product|$productCode"
    }

    class SearchLanding : ScreenEvent(
        "search_open",
        "search_open_screen"
    )

    class SearchResults(val searchQuery: String) : ScreenEvent(pageType = "search_results_page") {
        override val pageName: String
            get() = "$gender|search|success"
    }

    class DesignersAToZ : ScreenEvent(
        pageType = "designers_list"
    ) {
        override val pageName: String
            get() = "$gender|designers"
    }

    class Wishlist : ScreenEvent("wishlist", "wishlist")
    class Login : ScreenEvent("login", "login")
    class CheckoutLogin : ScreenEvent("login_checkout", "checkout")
    class CountryAndCurrencySelection :
        ScreenEvent("country_selection_page", "country_selection")

    class PushNotificationSettings :
        ScreenEvent("notification_settings", "account")

    class ShoppingBag : ScreenEvent("shopping_bag", "shopping_bag")
    /**
     * These screens keep the empty default page name and page type.
     */
    class Account : ScreenEvent()
    class MyDetails : ScreenEvent()
    class AddressBook : ScreenEvent()
    class OrderHistory : ScreenEvent()
    class ManagePreferences : ScreenEvent()
    class PaymentCards : ScreenEvent()
    class CustomerCredits : ScreenEvent()
    class ReviewAndPay : ScreenEvent()
    class OrderConfirmation : ScreenEvent()
}
