/*
 * Builds Android Bundles of analytics parameters and hands them to FirebaseAnalytics, either as
 * user properties or as logged events. Most event methods start a fresh Bundle and fill it through
 * addGlobalParameters with values read at call time from the store's user state, the A/B test
 * group and the gender observer. They then add event-specific product data, as one nested Bundle
 * or an ArrayList of them, under the shared "items" key before calling logEvent. trackScreen
 * builds its own screen_view payload and remembers the previous page in mutable fields, so its
 * output depends on the order of screen calls on one instance.
 */
package com.galvitor.data.models.trackers

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.models.ListProduct
import com.galvitor.data.models.interfaces.TrackerInterface
import com.galvitor.data.models.tracking.AddSource
import com.galvitor.data.models.tracking.ListSource
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.domain.usecases.GetABTestingGroup
import com.galvitor.domain.usecases.GetCurrentEnvironmentName
import com.galvitor.ui.extensions.addEventVersion
import com.galvitor.ui.tracking.ScreenEvent

/**
 * Custom [TrackerInterface] that reports events to the [FirebaseAnalytics] library
 *
 * @property firebaseAnalytics The native library's tracking instance
 */
internal class FirebaseTracker constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val store: FashionStore,
    private val getABTestingGroup: GetABTestingGroup,
    private val getCurrentEnvironmentName: GetCurrentEnvironmentName,
    private val userDefaultsManager: UserDefaultsManagerInterface,
    private val genderStateObserver: GenderStateObserver
) : TrackerInterface {

    // region Global tracking
    private fun addGlobalParameters(bundle: Bundle) {
        // The state is read on every call, so each event carries the user values current when it
        // is logged, not those at construction.
        val userState = store.currentState.userState

        bundle.putString("platform", "android")

        bundle.putString("user_type", userState.accountType)

        bundle.putString("customerurn", userState.customerUrn)

        bundle.putString("loyaltyLevel", userState.loyaltyLevel)

        bundle.putString("ab_test_group", getABTestingGroup.execute().name)

        bundle.putString("currency", userState.purchaseCurrency.isoCode)

        bundle.putString("language", userState.languageParameter)

        // A null observer value or a null inner value becomes an empty string, which
        // getDivisionValue then maps to "other".
        val gender = genderStateObserver.value?.value ?: ""
        bundle.putString("division", getDivisionValue(gender))
    }

    private fun getDivisionValue(gender: String): String {
        // Only the exact strings "mens" and "womens" pass through; anything else, e.g. "Mens",
        // "kids" or "", is reported as "other".
        return when (gender) {
            "mens" -> "mens"
            "womens" -> "womens"
            else -> "other"
        }
    }
    // endregion

    // region TrackerInterface
    override fun setCurrency(currency: String) {
        firebaseAnalytics.setUserProperty("billing_currency", currency)
    }

    override fun setCountry(country: String) {
        firebaseAnalytics.setUserProperty("shipping_country", country)
    }

    override fun setGender(gender: String) {
        firebaseAnalytics.setUserProperty("gender", gender)
    }

    override fun setNumberOfCartItems(count: Int) {
        // The count is sent as its decimal string, e.g. 3 becomes "3", because setUserProperty
        // takes a String value.
        firebaseAnalytics.setUserProperty("cart_items", count.toString())
    }

    override fun trackAction(name: String, params: Map<String, Any?>?) {
        val eventBundle = Bundle()

        // Global parameters go in first, so a params entry with the same key, e.g. "currency",
        // overwrites the global value.
        addGlobalParameters(eventBundle)

        // Take all the entries in the parameters map and push them in the event's Bundle
        params?.entries?.forEach {
            // Only Bundle, Double, Long and String values are copied; null values and other types
            // such as Int or Boolean fall through the when and are dropped without notice.
            when (val value = it.value) {
                is Bundle -> eventBundle.putBundle(it.key, value)
                is Double -> eventBundle.putDouble(it.key, value)
                is Long -> eventBundle.putLong(it.key, value)
                is String -> eventBundle.putString(it.key, value)
            }
        }

        firebaseAnalytics.logEvent(name, eventBundle)
    }

    override fun trackAddToCart(
        productId: String?,
        productCode: String,
        productBaseCode: String,
        quantity: Int,
        productPrice: String,
        productSku: String?
    ) {
        val itemBundle = Bundle()
        itemBundle.putString("item_id", productCode)
        // Quantity is widened to Long so it is stored with putLong.
        itemBundle.putLong("quantity", quantity.toLong())
        store.currentState.userState.purchaseCurrency.isoCode.let {
            itemBundle.putString("currency", it)
        }

        val eventBundle = Bundle()
        addGlobalParameters(eventBundle)
        // A single item goes in as one nested Bundle under "items", whereas trackListProducts
        // stores an ArrayList of Bundles under the same key.
        eventBundle.putBundle(ECOMMERCE_ITEMS_KEY, itemBundle)

        firebaseAnalytics.logEvent("add_to_cart", eventBundle)
    }

    override fun trackAddToWishList(source: AddSource?, productCode: String) {
        val itemBundle = Bundle()
        itemBundle.putString("item_id", productCode)
        store.currentState.userState.purchaseCurrency.isoCode.let {
            itemBundle.putString("currency", it)
        }

        val eventBundle = Bundle()
        addGlobalParameters(eventBundle)

        eventBundle.putBundle(ECOMMERCE_ITEMS_KEY, itemBundle)

        // Tracking where the ADD_TO_WISHLIST event was triggered
        source?.let {
            // data_source is added only when a source is given; a null source leaves the key
            // absent rather than empty.
            eventBundle.putString("data_source", it.key)
        }

        firebaseAnalytics.logEvent("add_to_wishlist", eventBundle)
    }

    override fun trackListProducts(source: ListSource, category: String, products: List<ListProduct>) {
        // For search lists the caller's category is replaced by the fixed label "Search Results",
        // which then fills item_list, item_list_name and item_category.
        val categoryNameForList = if (source == ListSource.SEARCH) {
            "Search Results"
        } else category

        // we should push two e-commerce interaction events: SELECT_CONTENT & VIEW_ITEM_LIST
        val eventBundle = Bundle()
        addGlobalParameters(eventBundle)

        // Each product becomes its own item Bundle in list order; an empty product list still logs
        // both events, with an empty items list.
        val ecommerceList = products.map { toBundle(it) }
        addListProductsParameters(
            eventBundle,
            source.key,
            categoryNameForList,
            ArrayList(ecommerceList)
        )

        // The same Bundle instance is passed to both logEvent calls, so both events carry
        // identical parameters.
        firebaseAnalytics.logEvent("select_content", eventBundle)
        firebaseAnalytics.logEvent("view_item_list", eventBundle)
    }

    override fun trackRemoveFromCart(
        productCode: String,
        quantity: Int,
        productPrice: String
    ) {
        val itemBundle = Bundle()
        itemBundle.putString("item_id", productCode)
        itemBundle.putLong("quantity", quantity.toLong())
        store.currentState.userState.purchaseCurrency.isoCode.let {
            itemBundle.putString("currency", it)
        }

        val eventBundle = Bundle()
        addGlobalParameters(eventBundle)
        eventBundle.putBundle(ECOMMERCE_ITEMS_KEY, itemBundle)

        firebaseAnalytics.logEvent("remove_from_cart", eventBundle)
    }

    /**
     * These hold the last logged screen's truncated name and type; they start empty, so the first
     * screen reports empty previous values.
     */
    private var previousPageName = ""
    private var previousPageType = ""

    override fun trackScreen(screen: ScreenEvent) {

        if (screen.pageName.isBlank()) {
            // Screens without a page name are not tracked
            return
        }

        // Names longer than 100 characters are cut to their first 100, and this truncated form is
        // what gets compared and stored, so two names sharing the first 100 characters count as
        // the same screen.
        val screenName = screen.pageName
            .take(MAX_SCREEN_NAME_LENGTH)

        // Only consecutive repeats are skipped: the sequence A, A, B, A logs A, B, A.
        if (previousPageName == screenName) {
            // The same screen is not logged twice in a row
            return
        }

        val eventBundle = Bundle()
        eventBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        eventBundle.putString("page_name", screenName)
        eventBundle.putString("page_type", screen.pageType)
        eventBundle.putString("page_division", screen.gender)
        // These read the fields before they are overwritten at the end of the method, so they
        // describe the page the user came from.
        eventBundle.putString("page_previous_page_name", previousPageName)
        eventBundle.putString("page_previous_page_type", previousPageType)
        eventBundle.putString("platform_type", "android app")
        eventBundle.putString("platform_environment", getCurrentEnvironmentName())
        eventBundle.putString("site_language", store.currentState.userState.languageParameter)
        eventBundle.putString("site_currency", store.currentState.userState.purchaseCurrency.isoCode)
        eventBundle.putString("site_country", store.currentState.userState.country.isoCode)

        if (screen is ScreenEvent.SearchResults) {
            eventBundle.putString("search_term", screen.searchQuery)
        }

        // A blank customer URN or loyalty level is left out of the Bundle instead of being sent as
        // an empty string.
        store.currentState.userState.customerUrn.let {
            if(it.isNotBlank()) {
                eventBundle.putString("customer_urn", it)
            }
        }

        store.currentState.userState.loyaltyLevel.let {
            if(it.isNotBlank()) {
                eventBundle.putString("customer_loyalty", it)
            }
        }

        if (userDefaultsManager.isLoggedIn()) {
            eventBundle.putString(SIGN_IN_STATE_KEY, "soft-login")
        } else {
            eventBundle.putString(SIGN_IN_STATE_KEY, "anonymous")
        }

        eventBundle.addEventVersion()

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventBundle)
        // The previous-page fields change only after logging and only for screens that passed both
        // early returns, so skipped screens never become the previous page.
        previousPageName = screenName
        previousPageType = screen.pageType
    }

    override fun trackViewProduct(productCode: String) {
        val itemBundle = Bundle()
        itemBundle.putString("item_id", productCode)
        store.currentState.userState.purchaseCurrency.isoCode.let {
            itemBundle.putString("currency", it)
        }

        val eventBundle = Bundle()
        addGlobalParameters(eventBundle)

        eventBundle.putBundle(ECOMMERCE_ITEMS_KEY, itemBundle)

        firebaseAnalytics.logEvent("view_item", eventBundle)
    }

    private fun toBundle(listProduct: ListProduct): Bundle {
        val itemBundle = Bundle()
        // The currency here comes from the ListProduct itself, not from the store's purchase
        // currency that the single-item events use.
        itemBundle.putInt("index", listProduct.index)
        itemBundle.putString("item_id", listProduct.id)
        itemBundle.putString("item_name", listProduct.name)
        itemBundle.putString("item_brand", listProduct.brand)
        itemBundle.putString("currency", listProduct.currency)
        itemBundle.putDouble("price", listProduct.price)
        itemBundle.putString("item_category", listProduct.category)
        return itemBundle
    }

    private fun addListProductsParameters(
        bundle: Bundle,
        source: String,
        categoryName: String,
        items: ArrayList<Bundle>
    ) {
        // The category name is written under three keys, and the item Bundles are stored as a
        // parcelable list under "items".
        bundle.putString("data_source", source)
        bundle.putString("item_list", categoryName)
        bundle.putString("item_list_name", categoryName)
        bundle.putString("item_category", categoryName)
        bundle.putParcelableArrayList(ECOMMERCE_ITEMS_KEY, items)
    }
    // endregion

    companion object {
        private const val SIGN_IN_STATE_KEY = "user_signin_state"
        private const val ECOMMERCE_ITEMS_KEY = "items"
        private const val MAX_SCREEN_NAME_LENGTH = 100
    }
}
