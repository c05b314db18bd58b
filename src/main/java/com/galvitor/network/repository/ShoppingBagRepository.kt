/*
 * Wraps the cart, voucher, tax, loyalty-offer and wishlist calls of MFService and maps each
 * network response into a core model with toModel. Each cart method except syncCartFromWeb
 * defaults its cart id, language, country, currency, site and user from the FashionStore state.
 * The login flag from userDefaultsManager decides which cart and user values are read. The user
 * string then picks between the anonymous and authorised service through getServiceFor, so the
 * same repository call can reach either client. Callers may override any default, and the site
 * default is built from the store's country ISO code.
 */
package com.galvitor.network.repository

import com.galvitor.core.models.AddToWishlist
import com.galvitor.core.models.shoppingbag.Cart
import com.galvitor.core.models.shoppingbag.LoyaltyCart
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.network.models.toModel
import com.galvitor.network.models.shoppingbag.toModel
import com.galvitor.network.service.MFService
import com.galvitor.redux.FashionStore
import com.galvitor.redux.getCartParameter
import com.galvitor.redux.getCountryParameter
import com.galvitor.redux.getCurrencyParameter
import com.galvitor.redux.getLanguageParameter
import com.galvitor.redux.getUserParameter

/**
 * Default parameter values are evaluated on every call, not at construction, so each request
 * reflects the store state and login status at the moment it is made.
 */
class ShoppingBagRepository(
		private val service: MFService,
		private val authorisedService: MFService,
		val store: FashionStore,
		val userDefaultsManager: UserDefaultsManagerInterface,
) {
	/**
	 * Sync the cart from the web version into the app
	 */
	suspend fun syncCartFromWeb(user: String = store.getUserParameter(true)) {
		// The user default passes true to getUserParameter instead of consulting isLoggedIn(),
		// unlike the other methods. That user value only selects the service for headerData, and
		// whatever headerData returns is discarded.
		getServiceFor(user).headerData()
	}

	/**
	 * Get the current cart state
	 */
	suspend fun getCart(
			cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
			language: String = store.getLanguageParameter(),
			country: String = store.getCountryParameter(),
			currency: String = store.getCurrencyParameter(),
			site: String = getSiteParameter(store),
			user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
	): Cart {
		// The service is chosen from user alone, while cart still defaults from isLoggedIn().
		// Overriding only one of them leaves the other on its default, so both should be passed
		// together when acting for a different user.
		return getServiceFor(user).getCart(
				cart,
				language,
				country,
				currency,
				site,
				user
		).toModel()
	}

	/**
	 * Update the quantity of an item in the cart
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
		// The service expects cart before the item arguments and then the locale and site values,
		// which differs from this method's own order. entryNumber and quantity are forwarded
		// unchecked, so any range rules are left to the server.
		return getServiceFor(user).updateQuantity(
				cart,
				entryNumber,
				quantity,
				language,
				country,
				currency,
				site,
				user
		).toModel()
	}

	/**
	 * Update the size of an item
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
		// Same shape as updateQuantity, with the variant string taking the place of the quantity.
		// The returned Cart reflects whatever size change the server applied.
		return getServiceFor(user).updateSize(
				cart,
				entryNumber,
				variant,
				language,
				country,
				currency,
				site,
				user
		).toModel()
	}

	/**
	 * Removes an item from the current cart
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
		// entryNumber follows cart in the service call. The response is the whole updated cart,
		// not just a confirmation of the removal.
		return getServiceFor(user).removeItem(
				cart,
				entryNumber,
				language,
				country,
				currency,
				site,
				user
		).toModel()
	}

	/**
	 * Apply a voucher code to the current cart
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
		// The voucher code is sent unchanged after cart, with no trimming or case handling here.
		return getServiceFor(user).applyVoucher(
				cart,
				voucher,
				language,
				country,
				currency,
				site,
				user
		).toModel()
	}

	/**
	 * Remove a voucher code from the current cart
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
		// Mirrors applyVoucher with the same argument order, so a code must be passed exactly as
		// the server knows it.
		return getServiceFor(user).removeVoucher(
				cart,
				voucher,
				language,
				country,
				currency,
				site,
				user
		).toModel()
	}

	/**
	 * Opts the order/cart into tax
	 */
	suspend fun taxOptIn(
			cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
			language: String = store.getLanguageParameter(),
			country: String = store.getCountryParameter(),
			currency: String = store.getCurrencyParameter(),
			site: String = getSiteParameter(store),
			user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
	): Cart {
		// No item arguments are sent, only the six shared values in the service's order.
		return getServiceFor(user).taxOptIn(cart, language, country, currency, site, user).toModel()
	}

	/**
	 * Opts the order/cart out of taxes
	 */
	suspend fun taxOptOut(
			cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
			language: String = store.getLanguageParameter(),
			country: String = store.getCountryParameter(),
			currency: String = store.getCurrencyParameter(),
			site: String = getSiteParameter(store),
			user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
	): Cart {
		// Mirror of taxOptIn; the returned Cart carries the server's recalculated state.
		return getServiceFor(user).taxOptOut(cart, language, country, currency, site, user).toModel()
	}

	/**
	 * Fetch any available loyalty offers for the current cart state
	 *
	 * Returns a cart with loyalty offers attached
	 */
	suspend fun getLoyaltyOffers(
			cart: String = store.getCartParameter(userDefaultsManager.isLoggedIn()),
			language: String = store.getLanguageParameter(),
			country: String = store.getCountryParameter(),
			currency: String = store.getCurrencyParameter(),
			site: String = getSiteParameter(store),
			user: String = store.getUserParameter(userDefaultsManager.isLoggedIn())
	): LoyaltyCart {
		// This call maps to LoyaltyCart through the shopping-bag toModel, not to Cart.
		return getServiceFor(user).getLoyaltyOffers(
				cart,
				language,
				country,
				currency,
				site,
				user
		).toModel()
	}

	/**
	 * Apply an offer to the current cart
	 *
	 * Returns the resulting LoyaltyCart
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
		// offerId and userOfferId come first in this method but last in the service call, after
		// user. Keep both orders in step when editing.
		return getServiceFor(user).applyLoyaltyOffer(
				cart,
				language,
				country,
				currency,
				site,
				user,
				offerId,
				userOfferId
		).toModel()
	}

	/**
	 * Remove an offer from the current basket
	 *
	 * Returns the resulting LoyaltyCart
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
		// Uses the same trailing order for offerId and userOfferId as applyLoyaltyOffer.
		return getServiceFor(user).removeLoyaltyOffer(
				cart,
				language,
				country,
				currency,
				site,
				user,
				offerId,
				userOfferId
		).toModel()
	}

	/**
	 * Add the given product to the current member's wishlist
	 */
	suspend fun addToWishlist(code: String): AddToWishlist {
		// Always goes through authorisedService, whatever the current user. It sends no cart,
		// locale or site values.
		return authorisedService.addToWishlist(code).toModel()
	}

	/*
	  Use the authorised service unless the user is anonymous
	 */
	private fun getServiceFor(user: String): MFService {
		// The comparison is exact and case-sensitive. Any other value, such as "Anonymous" with a
		// capital letter, selects authorisedService.
		return if (user == "anonymous") service else authorisedService
	}

	/**
	 * Takes the store as an argument, and the defaults pass the repository's own store. The value
	 * is read from currentState, so it follows the country at call time.
	 */
	private fun getSiteParameter(fashionStore: FashionStore): String {
		// The site is derived from the country ISO code in the store's current state. For example,
		// "GBR" gives "galvitor-uk".
		val siteSuffix = getSiteSuffix(fashionStore.currentState.userState.country.isoCode)
		// Every result shares the same prefix, so only seven site values can be produced: six
		// mapped ones and the int fallback.
		return "galvitor-${siteSuffix}"
	}

	private fun getSiteSuffix(isoCode: String): String {
		// Matching is exact and case-sensitive. Any code not listed falls back to "int", so "DEU"
		// gives "galvitor-int".
		return when (isoCode) {
			"GBR" -> "uk"
			"USA" -> "us"
			"AUS" -> "aus"
			"KOR" -> "kor"
			"JPN" -> "ja"
			"FRA" -> "fra"
			else -> "int"
		}
	}
}
