/*
 * Keeps the cart and its pricing in step with the store's user and cart state, and precaches
 * images for each successfully loaded cart. Store updates run render, which compares the cart
 * identifiers and user fields with cached copies, then launches GetCart and GetSubtotalsTax on the
 * application scope. Success results from CartContainerStateObserver pass one medium image URL per
 * entry, built from the product's base code, to PrecacheImages.
 */
package com.galvitor.coordinator

import com.galvitor.core.models.LegacyCart
import com.galvitor.core.models.shoppingbag.Cart
import com.galvitor.core.models.shoppingbag.CartProduct
import com.galvitor.core.ui.usecase.PrecacheImages
import com.galvitor.core.ui.utilities.ProductImageHelper
import com.galvitor.managers.TransactionManagerInterface
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import com.galvitor.shoppingbag.domain.usecase.GetCart
import com.galvitor.shoppingbag.domain.usecase.GetSubtotalsTax
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coordinates requests for the [GetCart] UseCase.
 */
class CartContainerCoordinator(
    private val transactionManager: TransactionManagerInterface,
    store: FashionStore,
    cartContainerStateObserver: CartContainerStateObserver,
    private val getCart: GetCart,
    private val getSubtotalsTax: GetSubtotalsTax,
    private val precacheImages: PrecacheImages,
    private val applicationScope: CoroutineScope
) {

    /**
     * Cached copies of the last values seen, so the first state that differs from these starting
     * values counts as a change.
     */
    var cartCode: String? = null
    var cartGuid: String? = null
    var language: String? = "en"
    var country: String? = "GBR"
    var currency: String? = ""
    var user: String? = ""
    var gender = ""

    init {
        store.subscribe { newState, _ -> render(newState) }

        // observeForever has no lifecycle owner, so this observer stays registered; non-Success
        // resources are ignored.
        cartContainerStateObserver.data.observeForever { resource ->
            if (resource is Resource.Success) {
                onCartChange(resource.data.cart)
            }
        }
    }

    private fun onCartChange(cart: Cart) {
        // Keeps one product per entry in entry order, so duplicate products give duplicate URLs.
        val data = cart.entries.map { it.product }

        precacheProductImages(data)
    }

    private fun precacheProductImages(products: List<CartProduct>) {
        val imageUrls = products.map {
            ProductImageHelper.generateMediumImageUrl(it.baseCode)
        }

        precacheImages.execute(imageUrls)
    }

    private fun render(state: FashionState) {
        var localsChanged = false
        var pricingLocalsChanged = false
        var genderJustSet = false

        // Gender is taken only while the cache is blank, so the cart merge runs on the first
        // render with a non-blank gender, and later gender changes are ignored.
        if (gender.isBlank() && state.userState.genderString.isNotBlank()) {
            gender = state.userState.genderString
            genderJustSet = true
        }

        // Null request data gives a null cart, so the code and guid compare as null.
        val cart = state.cartState.cartRequest.data as LegacyCart?

        applyIfChanged(cartCode, cart?.code) {
            cartCode = it
            localsChanged = true
        }

        applyIfChanged(cartGuid, cart?.guid) {
            cartGuid = it
            localsChanged = true
        }

        applyIfChanged(language, state.userState.language) {
            language = it
            localsChanged = true
        }

        // Only country and currency also affect pricing.
        applyIfChanged(country, state.userState.country.isoCode) {
            country = it
            localsChanged = true
            pricingLocalsChanged = true
        }

        applyIfChanged(currency, state.userState.purchaseCurrency.isoCode) {
            currency = it
            localsChanged = true
            pricingLocalsChanged = true
        }

        applyIfChanged(user, state.userState.email) {
            user = it
            localsChanged = true
        }

        if (genderJustSet) {
            transactionManager.mergeLocalCartWithServerCart()
        }

        // The cart can only be fetched once it is identified by a code or a guid
        if (localsChanged && !(cartCode.isNullOrBlank() && cartGuid.isNullOrBlank())) {
            // For example, a language change with cartCode null and cartGuid "abc" fetches, but
            // with both blank it does not, although the new language stays cached.
            applicationScope.launch {
                getCart.execute()
            }
        }

        // This request does not depend on the cart identifiers, so a currency change launches it
        // even when no cart is known.
        if (pricingLocalsChanged) {
            applicationScope.launch {
                getSubtotalsTax.execute()
            }
        }
    }

    /**
     * A change to or from null counts as a change, so null is stored.
     */
    private fun applyIfChanged(old: String?, current: String?, action: (String?) -> Unit) {
        if (old != current) {
            action(current)
        }
    }
}
