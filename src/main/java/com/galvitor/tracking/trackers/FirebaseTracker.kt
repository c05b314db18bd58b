/*
 * Sends app analytics to Firebase Analytics through the TrackerInterface methods. It sets user
 * properties for gender, currency, country and cart size, logs a screen-view event that skips
 * repeats, and logs commerce events for viewing, adding, removing, wishlisting and listing
 * products. Each event is a Bundle built from the caller's arguments plus the user state read from
 * the store at call time. Every event except the screen view also gets the shared parameters from
 * addGlobalParameters. The only mutable state is the previous page name and type, which
 * trackScreen reads and then overwrites.
 */
package com.galvitor.tracking.trackers

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.galvitor.core.models.tracking.AddSource
import com.galvitor.core.models.tracking.ListSource
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.tracking.ScreenEvent
import com.galvitor.tracking.extensions.addEventVersion
import com.galvitor.tracking.interfaces.TrackerInterface
import com.galvitor.tracking.models.ListProduct
import com.galvitor.tracking.usecase.GetABTestingGroup
import com.galvitor.tracking.usecase.GetCurrentEnvironment

class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val store: FashionStore,
    private val getABTestingGroup: GetABTestingGroup,
    private val getCurrentEnvironment: GetCurrentEnvironment,
    private val userDefaultsManager: UserDefaultsManagerInterface
) : TrackerInterface {

    /**
     * Last logged screen name, after truncation, and empty until the first screen is logged;
     * trackScreen compares against it to skip repeats and sends it as the previous page of the
     * next screen view.
     */
    private var previousPageName: String = ""
    private var previousPageType: String = ""

    override fun setGender(gender: String) {
        firebaseAnalytics.setUserProperty("gender", gender)
    }

    override fun setCurrency(currency: String) {
        firebaseAnalytics.setUserProperty("billing_currency", currency)
    }

    override fun setCountry(country: String) {
        firebaseAnalytics.setUserProperty("shipping_country", country)
    }

    /**
     * User property values are strings here, so a cart of 3 items is stored as "3".
     */
    override fun setNumberOfCartItems(number: Int) {
        firebaseAnalytics.setUserProperty(
            "cart_items",
            number.toString()
        )
    }

    override fun trackScreen(screen: ScreenEvent) {
        // Blank names return before anything is logged, so the previous page fields stay as they
        // were.
        if (screen.pageName.isBlank()) return

        // Truncation happens before the repeat check and before storing, so two names that differ
        // only after character 100 count as the same screen; a 120-character name keeps its first
        // 100.
        val screenName = screen.pageName.take(MAX_SCREEN_NAME_LENGTH)
        // return as we have recorded this screen
        if (previousPageName == screenName) return

        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The same truncated name goes under both the standard screen name key and page_name.
            putString("page_name", screenName)
            putString("page_type", screen.pageType)
            putString("page_division", screen.gender)
            // For the first screen logged these previous page values are empty strings, because
            // the fields start empty.
            putString("page_previous_page_name", previousPageName)
            putString("page_previous_page_type", previousPageType)
            putString("platform_type", "android app")
            putString("platform_environment", getCurrentEnvironment.execute())
            putString("site_language", store.currentState.userState.languageParameter)
            putString(
                "site_currency",
                store.currentState.userState.purchaseCurrency.isoCode
            )
            putString("site_country", store.currentState.userState.country.isoCode)
            // search_term is added only for search result screens, taking the query from that
            // subtype.
            if (screen is ScreenEvent.SearchResults) {
                putString("search_term", screen.searchQuery)
            }
            // Customer urn and loyalty level are left out when blank, whereas addGlobalParameters
            // always puts them, even empty.
            store.currentState.userState.customerUrn.takeIf { it.isNotBlank() }?.let {
                putString("customer_urn", it)
            }
            store.currentState.userState.loyaltyLevel.let {
                if (it.isNotBlank()) putString("customer_loyalty", it)
            }
            // Sign-in state comes from userDefaultsManager, not from the store.
            putSignInStatus()

            addEventVersion()
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        // Updated only after logging, so the bundle above still carried the screen before this
        // one; only non-blank, non-repeated names reach here.
        previousPageName = screenName
        previousPageType = screen.pageType
    }

    /**
     * Global parameters go in first, so a data key equal to one of them overwrites it. Only
     * Bundle, Long, Double and String values are copied; a value of any other type, such as Int,
     * is dropped without error.
     */
    override fun trackAction(name: String, data: Map<String, Any>?) {
        val bundle = Bundle().apply {
            addGlobalParameters()
            data?.forEach {
                when (it.value) {
                    is Bundle -> putBundle(it.key, it.value as Bundle)
                    is Long -> putLong(it.key, it.value as Long)
                    is Double -> putDouble(it.key, it.value as Double)
                    is String -> putString(it.key, it.value as String)
                }
            }
        }

        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun trackViewProduct(productCode: String) {
        // The product goes in its own bundle nested under the "items" key, while the event bundle
        // also carries the currency at top level via addGlobalParameters.
        val productBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productCode)
            putString(
                FirebaseAnalytics.Param.CURRENCY,
                store.currentState.userState.purchaseCurrency.isoCode
            )
        }
        val eventBundle = Bundle().apply {
            addGlobalParameters()
            putBundle(ECOMMERCE_ITEMS_KEY, productBundle)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, eventBundle)
    }

    override fun trackAddToCart(
        source: String?,
        productCode: String,
        productBaseCode: String,
        productQuantity: Int,
        productPrice: String,
        searchQuery: String?,
    ) {
        val productBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productCode)
            // The quantity is stored as a Long, so 2 is put as 2L.
            putLong(FirebaseAnalytics.Param.QUANTITY, productQuantity.toLong())
            putString(
                FirebaseAnalytics.Param.CURRENCY,
                store.currentState.userState.purchaseCurrency.isoCode
            )
        }

        val eventBundle = Bundle().apply {
            addGlobalParameters()
            putBundle(ECOMMERCE_ITEMS_KEY, productBundle)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, eventBundle)
    }

    override fun trackRemoveFromCart(
        productCode: String,
        productQuantity: Int,
        productPrice: String
    ) {
        val productBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productCode)
            putLong(FirebaseAnalytics.Param.QUANTITY, productQuantity.toLong())
            putString(
                FirebaseAnalytics.Param.CURRENCY,
                store.currentState.userState.purchaseCurrency.isoCode
            )
        }

        val eventBundle = Bundle().apply {
            addGlobalParameters()
            putBundle(ECOMMERCE_ITEMS_KEY, productBundle)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, eventBundle)
    }

    override fun trackAddToWishList(source: AddSource?, productCode: String) {
        val productBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productCode)
            putString(
                FirebaseAnalytics.Param.CURRENCY,
                store.currentState.userState.purchaseCurrency.isoCode
            )
        }
        val eventBundle = Bundle().apply {
            addGlobalParameters()
            putBundle(ECOMMERCE_ITEMS_KEY, productBundle)
            // data_source is added only when a source is given, using its key.
            source?.let {
                putString("data_source", it.key)
            }
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, eventBundle)
    }

    override fun trackListProducts(source: ListSource, category: String, products: List<ListProduct>) {
        // Search lists are always labelled "Search Results", replacing the category passed in;
        // this local shadows the parameter.
        val category = if (source == ListSource.SEARCH) "Search Results" else category
        val bundle = Bundle().apply {
            addGlobalParameters()
            // Each product becomes its own bundle through toBundle, keeping list order; the list
            // is copied into an ArrayList because putParcelableArrayList takes that type.
            addListProductsParameters(source.key, category, ArrayList(products.map(::toBundle)))
        }

        // The same bundle is logged under two event names, so one list view produces two events
        // with identical parameters.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }

    private fun Bundle.addGlobalParameters() {
        // The user state is read once, so all parameters in one call come from the same snapshot
        // of the store.
        val userState = store.currentState.userState

        putString("platform", "android")
        putString("user_type", userState.accountType)
        putString("customerurn", userState.customerUrn)
        putString("loyaltyLevel", userState.loyaltyLevel)
        putString("ab_test_group", getABTestingGroup.execute().name)
        putString(FirebaseAnalytics.Param.CURRENCY, userState.purchaseCurrency.isoCode)
        putString("language", userState.languageParameter)
        // The division is reduced to one of three values by getDivisionValue.
        putString("division", getDivisionValue(userState.genderString))
    }

    private fun Bundle.addListProductsParameters(
        source: String?,
        category: String,
        items: ArrayList<Bundle>,
    ) {
        // The source key may be null; it is put as given.
        putString("data_source", source)
        putString("item_list", category)
        // The same category value is written under three keys: item_list, the item list name and
        // the item category.
        putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, category)
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
        putParcelableArrayList(ECOMMERCE_ITEMS_KEY, items)
    }

    /**
     * Only the exact strings "mens" and "womens" pass through; null, "Mens" or "kids" all give
     * "other".
     */
    private fun getDivisionValue(gender: String?): String {
        return when (gender) {
            "mens" -> "mens"
            "womens" -> "womens"
            else -> "other"
        }
    }

    /**
     * A logged-in user is reported as "soft-login" and anyone else as "anonymous".
     */
    private fun Bundle.putSignInStatus() {
        putString(
            SIGN_IN_STATE_KEY,
            if (userDefaultsManager.isLoggedIn()) "soft-login" else "anonymous"
        )
    }

    /**
     * The index is put as an Int and the price as a Double, while the other fields are strings.
     */
    private fun toBundle(listProduct: ListProduct): Bundle = listProduct.let {
        Bundle().apply {
            putInt(FirebaseAnalytics.Param.INDEX, it.index)
            putString(FirebaseAnalytics.Param.ITEM_ID, it.id)
            putString(FirebaseAnalytics.Param.ITEM_NAME, it.name)
            putString(FirebaseAnalytics.Param.ITEM_BRAND, it.brand)
            putString(FirebaseAnalytics.Param.CURRENCY, it.currency)
            putDouble(FirebaseAnalytics.Param.PRICE, it.price)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it.category)
        }
    }

    companion object {
        private const val SIGN_IN_STATE_KEY = "user_signin_state"
        private const val ECOMMERCE_ITEMS_KEY = "items"
        /**
         * The limit that trackScreen applies to page names before comparing and logging them.
         */
        private const val MAX_SCREEN_NAME_LENGTH = 100
    }
}
