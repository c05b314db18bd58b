/*
 * Keeps the cart, tax subtotals and product image cache in step with app state. Each store update
 * runs render, which compares the cached identifiers and user settings against the new state and
 * flags which refreshes are needed. It then fetches the cart asynchronously and recomputes
 * subtotals tax. In parallel, cart container successes trigger image precaching, and the first
 * gender emission merges the local cart with the server cart.
 */
package com.galvitor.ui.coordinator

import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.Gender
import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.shoppingbag.CartProduct
import com.galvitor.domain.managers.TransactionManagerInterface
import com.galvitor.domain.usecases.GetCart
import com.galvitor.domain.usecases.GetSubtotalsTax
import com.galvitor.domain.usecases.PrecacheImages
import com.galvitor.ui.utilities.ProductImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CartContainerCoordinator(
    private val transactionManager: TransactionManagerInterface,
    store: FashionStore,
    cartContainerStateObserver: CartContainerStateObserver,
    private val getCart: GetCart,
    private val getSubtotalsTax: GetSubtotalsTax,
    private val precacheImages: PrecacheImages,
    genderStateObserver: GenderStateObserver,
    private val applicationScope: CoroutineScope
) {

    /**
     * Snapshot of the last values seen by render; a refresh is flagged only when one of these
     * differs from the store.
     */
    private var cartGuid: String?
    private var cartCode: String?
    private var language: String
    private var country: String
    private var currency: String
    private var user: String
    private var gender: Gender?

    init {
        cartGuid = null
        cartCode = null
        // These seeded values are the baseline for the first render: if the store already reports
        // en_GB and GBR, those fields count as unchanged.
        language = "en_GB"
        country = "GBR"
        currency = ""
        user = ""
        gender = null

        store.subscribe { state, _ -> render(state) }

        cartContainerStateObserver.data.observeForever {
            if (it is Resource.Success) {
                onCartChange(it.data.cart)
            }
        }

        genderStateObserver.data.observeForever {
            // Only an emission arriving while gender is still null is stored and triggers the
            // merge; once set, later emissions do nothing here.
            if (gender == null) {
                gender = it
                transactionManager.mergeLocalCartWithServerCart()
            }
        }
    }

    private fun onCartChange(cart: Cart) {
        precacheProductImages(cart.entries.map { it.product })
    }

    private fun precacheProductImages(products: List<CartProduct>) {
        // Each entry's product baseCode is turned into a medium image URL, so a cart with three
        // entries precaches three URLs.
        val images = products.map { ProductImageHelper.generateMediumImageUrl(it.baseCode) }
        precacheImages.execute(images)
    }

    /**
     * Compares with equals and passes the new value b; for example, cartCode null with a state
     * code of "X" sets cartCode to "X" and flags a fetch.
     */
    private fun <T> applyIfChanged(a: T, b: T, apply: (T) -> Unit) {
        if (a != b) apply(b)
    }

    private fun render(state: FashionState) {
        var getCartRequired = false
        var getSubtotalsTaxRequired = false

        val cartData = state.cartState.cartRequest.data
        applyIfChanged(cartCode, cartData?.code) {
            cartCode = it
            getCartRequired = true
        }
        applyIfChanged(cartGuid, cartData?.guid) {
            cartGuid = it
            getCartRequired = true
        }
        applyIfChanged(language, state.userState.language) {
            language = it
            getCartRequired = true
        }
        // Only country and currency changes also require subtotals tax; code, guid, language and
        // email affect the cart alone.
        applyIfChanged(country, state.userState.country.isoCode) {
            country = it
            getCartRequired = true
            getSubtotalsTaxRequired = true
        }
        applyIfChanged(currency, state.userState.purchaseCurrency.isoCode) {
            currency = it
            getCartRequired = true
            getSubtotalsTaxRequired = true
        }
        applyIfChanged(user, state.userState.email) {
            user = it
            getCartRequired = true
        }

        // Only fetch the cart when it can be identified by its code or guid
        if (getCartRequired && (!cartCode.isNullOrBlank() || !cartGuid.isNullOrBlank())) {
            applicationScope.launch { getCart.execute() }
        }
        if (getSubtotalsTaxRequired) {
            getSubtotalsTax.invoke()
        }
    }
}
