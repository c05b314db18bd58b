/*
 * Describes each app screen for analytics as a pageName and pageType pair. Subclasses pass fixed
 * strings, keep the empty defaults, or override pageName to prefix it with the shopper's gender.
 * That gender is read from Koin's GenderStateObserver when each event is constructed.
 */
package com.galvitor.ui.tracking

import com.galvitor.android.modules.state.containers.GenderStateObserver
import org.koin.core.component.KoinComponent
import java.util.regex.Pattern

sealed class ScreenEvent(
    open val pageName: String = "",
    open val pageType: String = ""
) : KoinComponent {

    /**
     * Set in the base constructor, before subclass initializers run, so overrides like
     * Home.pageName can read it. A null value at either level gives an empty string and names like
     * "|home".
     */
    val gender = getKoin().get<GenderStateObserver>().value?.value ?: ""

    /**
     * Screens declared with no arguments report an empty pageName and pageType.
     */
    class Account : ScreenEvent()

    class AddressBook : ScreenEvent()

    class CheckoutLogin : ScreenEvent(
        "login_checkout",
        "checkout"
    )

    class CountryAndCurrencySelection : ScreenEvent(
        "country_selection_page",
        "country_selection"
    )

    class CustomerCredits : ScreenEvent()

    class DesignersAToZ : ScreenEvent(
        pageType = "designers_list"
    ) {
        override val pageName: String = "$gender|designers"
    }

    class Home : ScreenEvent(
        pageType = "home"
    ) {
        override val pageName: String = "$gender|home"
    }

    class Login : ScreenEvent(
        "login",
        "login"
    )

    class ManagePreferences : ScreenEvent()

    class MyDetails : ScreenEvent()

    class OrderConfirmation : ScreenEvent()

    class OrderHistory : ScreenEvent()

    class PaymentCards : ScreenEvent()

    class PreHome : ScreenEvent(
        "pre_home",
        "pre_home"
    )

    class ProductDetail(productCode: String) : ScreenEvent(
        pageType = "product_page"
    ) {
        override val pageName: String = "$gender|product|$productCode"
    }

    class ProductList(url: String) : ScreenEvent() {

        /**
         * Keeps the first two path segments, joined by a bar with hyphens turned into underscores;
         * for example, "clothing/mini-dresses/red" becomes "clothing|mini_dresses".
         */
        private val formattedUrl =
            url.split("/").take(2).joinToString("|").replace("-", "_")

        /**
         * With gender "women", the example above gives "women|shop|clothing|mini_dresses". By
         * contrast, "lists/gift-ideas" gives "women|lists|gift_ideas", with no shop segment.
         */
        override val pageName: String
            get() =
                (if (isCuratedListings) gender
                else "$gender|shop")
                    .plus("|")
                    .plus(formattedUrl)

        override val pageType: String
            get() = if (isCuratedListings) "curated_listing_page" else "listing_page"

        /**
         * find() matches anywhere in the formatted URL after hyphens become underscores, so
         * "the-gift-edit" matches.
         */
        private val isCuratedListings
            get() = Pattern.compile("lists|the_gift_edit").matcher(formattedUrl).find()
    }

    class PushNotificationSettings : ScreenEvent(
        "notification_settings",
        "account"
    )

    class ReviewAndPay : ScreenEvent()

    class SearchLanding : ScreenEvent(
        "search_open",
        "search_open_screen"
    )

    class SearchResults(val searchQuery: String) : ScreenEvent(
        pageType = "search_results_page"
    ) {
        /**
         * The query is kept on the event but left out of pageName, which is the same for every
         * search.
         */
        override val pageName: String = "$gender|search|success"
    }

    class ShoppingBag : ScreenEvent(
        "shopping_bag",
        "shopping_bag"
    )

    class Wishlist : ScreenEvent(
        "wishlist",
        "wishlist"
    )
}
