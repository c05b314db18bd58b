/*
 * Wraps the shopping bag and wishlist endpoints of MFService. Each public method resolves any
 * omitted arguments from the store state and the login flag, picks the anonymous or authorised
 * service from the resolved user, and passes the arguments to the service by position. Any
 * response is mapped with toModel. No method catches exceptions, so a failing network call reaches
 * the caller before toModel runs. Nothing is cached between calls: every call reads the store
 * again, so results follow the current country, currency and login state.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.getCartParameter
import com.galvitor.android.modules.redux.getCountryParameter
import com.galvitor.android.modules.redux.getCurrencyParameter
import com.galvitor.android.modules.redux.getLanguageParameter
import com.galvitor.android.modules.redux.getUserParameter
import com.galvitor.data.api.services.MFService
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.AddToWishlist
import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.shoppingbag.LoyaltyCart
import com.galvitor.domain.managers.UserDefaultsManagerInterface

/**
 * The repository holds two MFService instances. The plain service handles the user value
 * "anonymous" and authorisedService handles every other value. The store and userDefaultsManager
 * are read only while default arguments are evaluated.
 */
class ShoppingBagRepository(
    private val service: MFService,
    private val authorisedService: MFService,
    val store: FashionStore,
    val userDefaultsManager: UserDefaultsManagerInterface
) {

    /**
     * The comparison is an exact, case-sensitive match. Any other value goes to authorisedService,
     * including an empty string or "Anonymous".
     */
    private fun getServiceFor(user: String): MFService {
        return if (user == "anonymous") service else authorisedService
    }

    /**
     * The country is read from the current state on each call, so a country change takes effect on
     * the next request. For example, isoCode "JPN" gives "galvitor-ja".
     */
    private fun getSiteParameter(store: FashionStore): String {
        return "galvitor-${getSiteSuffix(store.currentState.userState.country.isoCode)}"
    }

    /**
     * The when statement compares strings exactly, so a lowercase "gbr" is not matched and gives
     * "int".
     */
    private fun getSiteSuffix(isoCode: String): String {
        // Any ISO code not listed here, including an empty one, falls back to "int". For example,
        // "GBR" gives "uk", so the site parameter becomes "galvitor-uk".
        return when (isoCode) {
            "JPN" -> "ja"
            "AUS" -> "aus"
            "FRA" -> "fra"
            "GBR" -> "uk"
            "KOR" -> "kor"
            "USA" -> "us"
            else -> "int"
        }
    }

    /**
     * Unlike the cart methods, this always uses authorisedService whatever the login state, and it
     * sends only the product code, with no site, cart or locale parameters.
     */
    suspend fun addToWishlist(
        code: String
    ): AddToWishlist {
        return authorisedService.addToWishlist(code).toModel()
    }

    /**
     * Kotlin evaluates omitted defaults left to right on every call. Here userOfferId is declared
     * second but is sent last, after user.
     */
    suspend fun applyLoyaltyOffer(
        offerId: String,
        userOfferId: String,
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): LoyaltyCart {
        // Arguments are passed by position, so this order must match the MFService method. Here
        // the offer id (a path parameter, which Retrofit takes before the query ones) comes first.
        return getServiceFor(
            user = user
        ).applyLoyaltyOffer(
            offerId,
            cart,
            language,
            country,
            currency,
            site,
            user,
            userOfferId,
        ).toModel()
    }

    /**
     * Here cart is sent before voucher, while removeVoucher sends voucher first. Each method's
     * order must match its own service method.
     */
    suspend fun applyVoucher(
        voucher: String,
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): Cart {
        return getServiceFor(
            user = user
        ).applyVoucher(
            cart,
            voucher,
            language,
            country,
            currency,
            site,
            user,
        ).toModel()
    }

    /**
     * A caller may pass any argument explicitly, such as a specific cart id, and the remaining
     * ones still come from the store. If user is overridden, that value alone decides which
     * service is used.
     */
    suspend fun getCart(
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): Cart {
        return getServiceFor(
            user = user
        ).getCart(
            cart,
            language,
            country,
            currency,
            site,
            user,
        ).toModel()
    }

    /**
     * This takes the same six values as getCart but returns a LoyaltyCart, the same model that the
     * apply and remove loyalty calls return.
     */
    suspend fun getLoyaltyOffers(
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): LoyaltyCart {
        return getServiceFor(
            user = user
        ).getLoyaltyOffers(
            cart,
            language,
            country,
            currency,
            site,
            user,
        ).toModel()
    }

    /**
     * The entry number comes before cart positionally, matching the service's removeItem signature.
     */
    suspend fun removeItem(
        entryNumber: Int,
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): Cart {
        // entryNumber is passed through unchanged, with no range check in this method.
        return getServiceFor(
            user = user
        ).removeItem(
            entryNumber,
            cart,
            language,
            country,
            currency,
            site,
            user,
        ).toModel()
    }

    /**
     * The service call returns a LoyaltyCart, the same type as applyLoyaltyOffer, and not a Cart.
     */
    suspend fun removeLoyaltyOffer(
        offerId: String,
        userOfferId: String,
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): LoyaltyCart {
        // The offer id comes first positionally, as in applyLoyaltyOffer, and must stay in that
        // order.
        return getServiceFor(
            user = user
        ).removeLoyaltyOffer(
            offerId,
            cart,
            language,
            country,
            currency,
            site,
            user,
            userOfferId,
        ).toModel()
    }

    /**
     * The voucher (a path parameter here) comes before cart positionally.
     */
    suspend fun removeVoucher(
        voucher: String,
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): Cart {
        return getServiceFor(
            user = user
        ).removeVoucher(
            voucher,
            cart,
            language,
            country,
            currency,
            site,
            user
        ).toModel()
    }

    /**
     * Requests the header data so that the cart state is synced from the web.
     */
    suspend fun syncCartFromWeb(
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ) {
        // Only the user is resolved here, because headerData takes no cart, site or locale
        // arguments, and the user is used solely to choose the service.
        val service = getServiceFor(user = user)
        // The response is discarded, so the request itself is the only effect. An exception from
        // it still reaches the caller.
        service.headerData()
    }

    /**
     * This has the same arguments and order as taxOptOut. The two differ only in which service
     * endpoint they call.
     */
    suspend fun taxOptIn(
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): Cart {
        return getServiceFor(
            user = user
        ).taxOptIn(
            cart,
            language,
            country,
            currency,
            site,
            user,
        ).toModel()
    }

    /**
     * Like taxOptIn, this returns the updated Cart mapped by toModel.
     */
    suspend fun taxOptOut(
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): Cart {
        return getServiceFor(
            user = user
        ).taxOptOut(
            cart,
            language,
            country,
            currency,
            site,
            user,
        ).toModel()
    }

    /**
     * quantity is declared before cart but is sent after it, between cart and language. No bounds
     * check is done here, so a value such as 0 or a negative number reaches the service as given.
     */
    suspend fun updateQuantity(
        entryNumber: Int,
        quantity: Int,
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): Cart {
        return getServiceFor(
            user = user
        ).updateQuantity(
            entryNumber,
            cart,
            quantity,
            language,
            country,
            currency,
            site,
            user,
        ).toModel()
    }

    /**
     * This follows the same layout as updateQuantity: entryNumber first, then cart, then variant
     * in the quantity's slot. variant is passed as given, with no check for empty.
     */
    suspend fun updateSize(
        entryNumber: Int,
        variant: String,
        cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
        language: String = store.getLanguageParameter(),
        country: String = store.getCountryParameter(),
        currency: String = store.getCurrencyParameter(),
        site: String = getSiteParameter(store),
        user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
    ): Cart {
        return getServiceFor(
            user = user
        ).updateSize(
            entryNumber,
            cart,
            variant,
            language,
            country,
            currency,
            site,
            user,
        ).toModel()
    }
}
