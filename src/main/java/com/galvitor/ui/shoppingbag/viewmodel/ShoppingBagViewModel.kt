/*
 * Exposes the shopping bag screen as Compose state values plus a product row list, all refreshed
 * each time the observed cart resource emits. User actions first rewrite the matching row in
 * products with spinners, dialog flags or swipe state, and then run a cart use case in
 * viewModelScope. A failed call resets the row; otherwise rows change again only when the next
 * cart emission rebuilds the list, which keeps each surviving row's in-flight UI flags. Errors in
 * an emission become a ShoppingBagError. An unauthenticated move to wishlist requests a login
 * overlay over the bus, and a later LoginSuccessEvent retries that move or refetches the cart.
 */
package com.galvitor.ui.shoppingbag.viewmodel

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galvitor.android.R
import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.ShoppingBagRoute
import com.galvitor.data.models.events.LoginSuccessEvent
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.models.exceptions.MFException
import com.galvitor.data.models.listings.Product
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.models.shoppingbag.CartEntry
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.domain.usecases.GetCart
import com.galvitor.domain.usecases.MoveToWishlist
import com.galvitor.domain.usecases.RemoveItem
import com.galvitor.domain.usecases.UpdateItemQuantity
import com.galvitor.domain.usecases.UpdateItemSize
import com.galvitor.domain.usecases.auth.SyncAuthState
import com.galvitor.ui.base.BaseViewModel
import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.ui.models.toProductListItem
import com.galvitor.utils.extensions.replaceContents
import androidx.compose.material.DismissValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import com.squareup.otto.Subscribe
import com.squareup.otto.Bus

@Suppress("LongParameterList")
class ShoppingBagViewModel(
    private val navController: NavHostController,
    cartContainerStateObserver: CartContainerStateObserver,
    val getCart: GetCart,
    val moveToWishlist: MoveToWishlist,
    private val removeItem: RemoveItem,
    private val updateQuantity: UpdateItemQuantity,
    private val updateSize: UpdateItemSize,
    private val navigationManager: NavigationManagerInterface,
    private val userDefaultsManager: UserDefaultsManagerInterface,
    private val bus: Bus,
    private val syncAuthState: SyncAuthState
) : BaseViewModel() {
    /**
     * Stays true only until the first emission has been handled, whatever its type, so that
     * emission never sets success feedback or an error.
     */
    private var isFirstCartUpdate = true

    /**
     * Starts true so the screen shows a spinner before any cart emission arrives.
     */
    private val productsLoadingState = mutableStateOf(true)
    val productsLoading get() = productsLoadingState.value
    private fun setProductsLoading(value: Boolean) {
        productsLoadingState.value = value
    }

    /**
     * Rows are matched by product code everywhere, not by position; with duplicate codes only the
     * first matching row is found.
     */
    val products = mutableStateListOf<ProductListItem>()

    /**
     * Holds the position of the row in edit mode, or null for none; every list rebuild clears it
     * because positions can shift.
     */
    private val editModeIndexState = mutableStateOf<Int?>(null)
    val editModeIndex get() = editModeIndexState.value
    private fun setEditModeIndex(value: Int?) {
        editModeIndexState.value = value
    }

    private val cartIsEmptyState = mutableStateOf(false)
    val cartIsEmpty get() = cartIsEmptyState.value
    private fun setCartIsEmpty(value: Boolean) {
        cartIsEmptyState.value = value
    }

    private val hasDiscountAppliedState = mutableStateOf(false)
    val hasDiscountApplied get() = hasDiscountAppliedState.value
    private fun setHasDiscountApplied(value: Boolean) {
        hasDiscountAppliedState.value = value
    }

    private val errorState = mutableStateOf<ShoppingBagError?>(null)
    val error get() = errorState.value
    private fun setError(error: ShoppingBagError?) {
        errorState.value = error
    }
    fun resetError() {
        setError(null)
    }

    /**
     * Set only for Remove or MoveToWishlist successes after the first emission; it stays set until
     * the UI calls successFeedbackProvided or the view model is cleared.
     */
    private val pendingSuccessFeedbackState = mutableStateOf<CartContainerStateId?>(null)
    val pendingSuccessFeedback get() = pendingSuccessFeedbackState.value
    private fun setPendingSuccessFeedback(value: CartContainerStateId?) {
        pendingSuccessFeedbackState.value = value
    }
    fun successFeedbackProvided() {
        setPendingSuccessFeedback(null)
    }

    /**
     * Holds a string resource id, not text; it starts with the logged-out title.
     */
    private val loyaltyCtaState = mutableStateOf(R.string.loyalty_rewards_segue_title)
    val loyaltyCta get() = loyaltyCtaState.value
    private fun setLoyaltyCta(value: Int) {
        loyaltyCtaState.value = value
    }

    private val observer = Observer<Resource<CartContainer>> { result ->
        val cart = result.data?.cart
        val hasDiscountApplied = (result.data != null && cart != null && !cart.discounts.isNullOrEmpty())
        setHasDiscountApplied(hasDiscountApplied && userDefaultsManager.isLoggedIn)
        // Loading shows the spinner only for non-Initial ids while no rows exist, so a reload
        // triggered by, say, a Remove with three rows on screen keeps the list visible.
        setProductsLoading(
            when (result) {
                is Resource.Loading -> result.id != CartContainerStateId.Initial && products.isEmpty()
                is Resource.Success -> {
                    // Remove and MoveToWishlist are the only ids that request success feedback;
                    // quantity or size successes give none.
                    if (!isFirstCartUpdate && (result.id is CartContainerStateId.Remove ||
                            result.id is CartContainerStateId.MoveToWishlist)
                    ) {
                        setPendingSuccessFeedback(result.id as? CartContainerStateId)
                    }
                    false
                }
                is Resource.Error -> {
                    // An error on the very first emission is dropped, and any unmapped exception
                    // sets the error back to null, clearing an earlier one.
                    if (!isFirstCartUpdate) {
                        setError(
                            when (result.exception) {
                                is MFException.Unauthenticated -> {
                                    // An Unauthenticated failure gives an error only for a
                                    // MoveToWishlist id, which also opens the login overlay for
                                    // that product code; any other id, or a null id, yields null.
                                    result.id?.let {
                                        when (it) {
                                            is CartContainerStateId.MoveToWishlist -> {
                                                showLogin(it.productCode)
                                                ShoppingBagError.UNAUTHENTICATED
                                            }
                                            else -> null
                                        }
                                    }
                                }
                                is MFException.MoveToWishlist -> ShoppingBagError.MOVE_TO_WISHLIST
                                is MFException.RemoveFromCart -> ShoppingBagError.REMOVE_ITEM
                                else -> null
                            }
                        )
                    }
                    false
                }
            }
        )

        // Without cart entries the current rows stay as they are and only the empty flag is set;
        // otherwise setProductList decides emptiness.
        result.data?.cart?.entries?.let { entries ->
            setProductList(entries)
        } ?: setCartIsEmpty(true)
        isFirstCartUpdate = false

        // Only an explicit true picks the logged-in title; false or missing data falls back to the
        // default.
        setLoyaltyCta(
            when (result.data?.isEnrolledInLoyalty) {
                true -> R.string.loyalty_rewards_segue_logged_in_title
                else -> R.string.loyalty_rewards_segue_title
            }
        )
    }

    init {
        observe(cartContainerStateObserver.data, observer)
        bus.register(this)
    }

    override fun onCleared() {
        setPendingSuccessFeedback(null)
        bus.unregister(this)
        super.onCleared()
    }

    /**
     * Closes the login overlay first. If the event names a product that still has a row, the move
     * to wishlist is retried for that row. If it names a product with no row, nothing else
     * happens. With no product, the cart is refetched.
     */
    @Subscribe
    fun onLoginSuccess(event: LoginSuccessEvent) {
        bus.post(OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY))

        viewModelScope.launch {
            event.product?.let { product ->
                products.firstOrNull { it.code == product.code }?.let {
                    moveToWishlist.execute(it.code, it.entryNumber, CartContainerStateId.MoveToWishlist(it.code, it.entryNumber))
                }
            }
            if (event.product == null) {
                getCart.execute()
            }
        }
    }

    /**
     * The Product is attached only when a code is given; a null code still opens the login
     * overlay, just without a product.
     */
    private fun showLogin(productCode: String?) {
        bus.post(
            OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN_WITH_RESULT).apply {
                productCode?.let {
                    product = Product(it)
                }
            }
        )
    }

    /**
     * Navigation can throw IllegalStateException, which is logged as a warning instead of
     * crashing.
     */
    fun onLoyaltyCtaClicked() {
        try {
            navController.navigate(ShoppingBagRoute.LoyaltyRewards.route)
        } catch (ex: IllegalStateException) {
            MLog.w(ex) { "Error navigating to promo code" }
        }
    }

    /**
     * Swiping toward the end opens the move-to-wishlist dialog, and any other value opens the
     * remove dialog. Returning true always accepts the swipe, and the row keeps its dismissValue
     * until resetProduct restores Default.
     */
    fun onProductDismissed(dismissValue: DismissValue, productListItem: ProductListItem): Boolean {
        productListItem.copy(dismissValue = dismissValue).apply {
            updateProduct(this)
            if (dismissValue == DismissValue.DismissedToEnd) {
                confirmMoveToWishlist(this)
            } else {
                onRemoveItem(this)
            }
        }
        return true
    }

    fun onProductClicked(context: Context, productCode: String) =
        context.startActivity(navigationManager.createProductLink(context, productCode))

    /**
     * Toggles edit mode. With row 2 in edit mode, tapping row 2 gives null and tapping row 0 gives
     * 0; an item not in the list yields -1.
     */
    fun onItemTapped(productListItem: ProductListItem) {
        val index = getIndex(productListItem)
        val editIndex = editModeIndex
        setEditModeIndex(if (editIndex == null || editIndex != index) index else null)
    }

    fun onQuantityExpanded(productListItem: ProductListItem) = setQuantityExpanded(productListItem, true)
    fun onQuantityCollapsed(productListItem: ProductListItem) = setQuantityExpanded(productListItem, false)
    /**
     * Picking the current quantity does nothing. Otherwise the row collapses its picker and shows
     * a spinner before the update runs.
     */
    fun onQuantitySelected(productListItem: ProductListItem, newQuantity: Int) {
        if (newQuantity == productListItem.quantity) return

        productListItem.copy(loading = true, quantityExpanded = false).also { updateProduct(it) }
        viewModelScope.launch {
            // A failed update restores the old row; a successful one clears the rebuilt row's spinner.
            if (!updateQuantity.execute(productListItem.entryNumber, newQuantity)) {
                updateProduct(productListItem.copy(loading = false))
            } else {
                products.find { it.code == productListItem.code }?.let { updateProduct(it.copy(loading = false)) }
            }
        }
    }

    fun onSizeExpanded(productListItem: ProductListItem) = setSizeExpanded(productListItem, true)
    fun onSizeCollapsed(productListItem: ProductListItem) = setSizeExpanded(productListItem, false)
    /**
     * Sizes are compared by display name against the row's size text. Unlike the quantity path,
     * only failure restores the row here.
     */
    fun onSizeSelected(productListItem: ProductListItem, newSize: ProductSize) {
        if (newSize.displayName == productListItem.size) return

        productListItem.copy(loading = true, sizeExpanded = false).also { updateProduct(it) }
        viewModelScope.launch {
            if (!updateSize.execute(productListItem.entryNumber, newSize.code)) {
                updateProduct(productListItem.copy(loading = false))
            }
        }
    }

    /**
     * Shows the row's spinner before the asynchronous move starts, so the dialogs calling this
     * pass a copy that already has its dialog hidden.
     */
    fun onMoveToWishlist(productListItem: ProductListItem) {
        productListItem.copy(loading = true).also {
            updateProduct(it)
            moveProductToWishlist(it)
        }
    }

    fun onMoveToWishlistDialogConfirmed(productListItem: ProductListItem) {
        onMoveToWishlist(productListItem.copy(showMoveConfirmation = false))
    }

    fun onMoveToWishlistFromRemoveDialog(productListItem: ProductListItem) {
        onMoveToWishlist(productListItem.copy(showRemoveConfirmation = false))
    }

    fun onMoveToWishlistDialogDismissed(productListItem: ProductListItem) {
        resetProduct(productListItem)
    }

    /**
     * Does not remove anything; it only raises the confirmation dialog with a spinner, and the
     * dialog callbacks decide what happens next.
     */
    fun onRemoveItem(productListItem: ProductListItem) {
        updateProduct(productListItem.copy(loading = true, showRemoveConfirmation = true))
    }

    /**
     * The dialog is hidden before the removal starts; a failure then resets the whole row.
     */
    fun onRemoveItemDialogConfirmed(productListItem: ProductListItem) {
        productListItem.copy(showRemoveConfirmation = false).also {
            updateProduct(it)
            removeProductFromCart(it)
        }
    }

    fun onRemoveItemDialogDismissed(productListItem: ProductListItem) {
        resetProduct(productListItem)
    }

    fun viewWishlist(context: Context) {
        context.startActivity(
            navigationManager.createNavigationLink(context, "/account/wishlist")
        )
    }

    fun onEmptyShoppingBagCtaClicked(context: Context) {
        context.startActivity(navigationManager.createNavigationLink(context, "/"))
    }

    /**
     * Auth sync runs before the move. An exception from either call, or a false result, resets the
     * row and sets the MOVE_TO_WISHLIST error.
     */
    private fun moveProductToWishlist(productListItem: ProductListItem) {
        viewModelScope.launch {
            val success: Boolean = try {
                syncAuthState()
                moveToWishlist.execute(
                    productListItem.code,
                    productListItem.entryNumber,
                    CartContainerStateId.MoveToWishlist(productListItem.code, productListItem.entryNumber)
                )
            } catch (ex: Exception) {
                MLog.log(ex, "Error syncing auth state during move to wishlist")
                false
            }
            if (!success) {
                resetProduct(productListItem)
                setError(ShoppingBagError.MOVE_TO_WISHLIST)
            }
        }
    }

    /**
     * A failed removal only resets the row; no error is set here.
     */
    private fun removeProductFromCart(productListItem: ProductListItem) {
        updateProduct(productListItem.copy(showRemoveConfirmation = false))
        viewModelScope.launch {
            if (!removeItem.execute(productListItem.entryNumber, CartContainerStateId.Remove)) {
                resetProduct(productListItem)
            }
        }
    }

    /**
     * Rebuilds rows in the order of the entries. A row whose code already exists carries over its
     * spinner, swipe state and both dialog flags; other state comes from the entry. Example: rows
     * [A loading, B] with entries [B, C] become [B with its flags, C fresh], and A drops out.
     */
    private fun setProductList(entries: List<CartEntry>) {
        products.replaceContents(
            mutableListOf<ProductListItem>().also { temp ->
                val indexByCode = mutableMapOf<String, Int>().apply {
                    products.forEach { put(it.code, products.indexOf(it)) }
                }
                entries.forEach {
                    indexByCode[it.product.code]?.let { idx ->
                        temp.add(
                            it.toProductListItem(
                                products[idx].loading,
                                products[idx].dismissValue,
                                products[idx].showRemoveConfirmation,
                                products[idx].showMoveConfirmation
                            )
                        )
                    } ?: temp.add(it.toProductListItem())
                }
            }
        )
        // Positions may have changed, so edit mode is cleared after every rebuild.
        setCartIsEmpty(products.isEmpty())
        setEditModeIndex(null)
    }

    private fun confirmMoveToWishlist(item: ProductListItem) {
        updateProduct(item.copy(loading = true, showMoveConfirmation = true))
    }

    /**
     * Returns a row to rest: no spinner, swipe undone, both dialogs closed.
     */
    private fun resetProduct(item: ProductListItem) {
        updateProduct(
            item.copy(
                loading = false,
                dismissValue = DismissValue.Default,
                showRemoveConfirmation = false,
                showMoveConfirmation = false
            )
        )
    }

    /**
     * Rows are immutable copies, so each change writes a whole item back by code; an item whose
     * code is no longer listed is ignored.
     */
    private fun updateProduct(item: ProductListItem) {
        getIndex(item).takeIf { it >= 0 }?.let { index ->
            products[index] = item
        }
    }

    private fun getIndex(item: ProductListItem) = products.indexOfFirst { it.code == item.code }
    /**
     * Skips the write when the flag already matches, which avoids a needless list update.
     */
    private fun setSizeExpanded(item: ProductListItem, expanded: Boolean) {
        if (item.sizeExpanded == expanded) return

        item.copy(sizeExpanded = expanded).also { updateProduct(it) }
    }

    /**
     * Same guard as setSizeExpanded, applied to the quantity picker.
     */
    private fun setQuantityExpanded(item: ProductListItem, expanded: Boolean) {
        if (item.quantityExpanded == expanded) return

        item.copy(quantityExpanded = expanded).also { updateProduct(it) }
    }
}
