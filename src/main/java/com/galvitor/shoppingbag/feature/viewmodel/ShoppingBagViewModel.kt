/*
 * Drives the shopping bag screen by turning cart resources from a shared state observer into
 * Compose state (rows, loading, emptiness, discount, error, success feedback, loyalty CTA) and by
 * running cart changes through use cases. User actions first change a row's flags locally through
 * updateProduct, then launch a use case; a false result resets the row, while later cart resources
 * rebuild the rows in setProductList. Rows are always matched by product code. Login overlays and
 * login results travel over an Otto bus, registered in init and unregistered in onCleared, and a
 * login success either retries a wishlist move or reloads the cart.
 */
package com.galvitor.shoppingbag.feature.viewmodel

import android.content.Context
import androidx.compose.material.DismissValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.extensions.replaceContents
import com.galvitor.core.models.events.LoginSuccessEvent
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.core.models.exceptions.MFException
import com.galvitor.core.models.listings.Product
import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.core.models.shoppingbag.CartEntry
import com.galvitor.managers.NavigationManagerInterface
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.shoppingbag.domain.usecase.GetCart
import com.galvitor.shoppingbag.domain.usecase.MoveToWishlist
import com.galvitor.shoppingbag.domain.usecase.RemoveItem
import com.galvitor.shoppingbag.domain.usecase.UpdateItemQuantity
import com.galvitor.shoppingbag.domain.usecase.UpdateItemSize
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.route.ShoppingBagRoute
import com.galvitor.shoppingbag.feature.ui.models.ProductListItem
import com.galvitor.shoppingbag.feature.ui.models.toProductListItem
import com.galvitor.state.containers.CartContainerStateId
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import kotlinx.coroutines.launch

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
    private val bus: Bus
) : BaseViewModel() {

    /**
     * Starts true so a spinner shows before the first cart resource arrives.
     */
    var productsLoading by mutableStateOf(true)
        private set

    val products = mutableStateListOf<ProductListItem>()

    /**
     * Index into products of the row in edit mode; cleared on every rebuild of the list because
     * indices can shift.
     */
    var editModeIndex by mutableStateOf<Int?>(null)
        private set

    var cartIsEmpty by mutableStateOf(false)
        private set

    var hasDiscountApplied by mutableStateOf(false)
        private set

    var error: ShoppingBagError? by mutableStateOf(null)
        private set

    /**
     * Set only for Remove or MoveToWishlist successes after the first resource; the UI clears it
     * through successFeedbackProvided.
     */
    var pendingSuccessFeedback: CartContainerStateId? by mutableStateOf(null)
        private set

    /**
     * The first resource the observer gets never sets error or pendingSuccessFeedback; flipped to
     * false at the end of every observer run.
     */
    private var isFirstCartUpdate = true

    var loyaltyCta: Int by mutableStateOf(R.string.loyalty_rewards_segue_title)
        private set

    private val observer = Observer<Resource<CartContainer?>> { resource ->
        resource.data?.cart?.discounts?.isNotEmpty().let {
            hasDiscountApplied = it == true && userDefaultsManager.isLoggedIn
        }
        productsLoading = when (resource) {
            is Resource.Loading -> {
                // A reload while rows exist keeps the list visible: a Remove loading with three
                // rows gives false, while a non-Initial load with no rows gives true.
                resource.id != CartContainerStateId.Initial && products.isEmpty()
            }
            is Resource.Success -> {
                if (!isFirstCartUpdate) {
                    when (resource.id) {
                        is CartContainerStateId.Remove, is CartContainerStateId.MoveToWishlist -> {
                            // Remembers which operation succeeded so the UI can show matching
                            // feedback once.
                            pendingSuccessFeedback = resource.id as? CartContainerStateId
                        }
                        else -> { }
                    }
                }
                false
            }
            is Resource.Error -> {
                if (!isFirstCartUpdate) {
                    when (resource.exception) {
                        is MFException.Unauthenticated -> {
                            // Only an unauthenticated MoveToWishlist opens the login overlay with
                            // its product code; any other id, or a null id, clears the error.
                            error = resource.id?.let {
                                if (it is CartContainerStateId.MoveToWishlist) {
                                    showLogin(it.productCode)
                                    ShoppingBagError.UNAUTHENTICATED
                                } else {
                                    null
                                }
                            }
                        }
                        is MFException.MoveToWishlist -> {
                            error = ShoppingBagError.MOVE_TO_WISHLIST
                        }
                        is MFException.RemoveFromCart -> {
                            error = ShoppingBagError.REMOVE_ITEM
                        }
                        else -> {
                            // Any other exception clears the error rather than showing one.
                            error = null
                        }
                    }
                }
                false
            }
        }
        // With entries the rows are rebuilt; when data, cart or entries is null, cartIsEmpty
        // becomes true and the existing rows stay untouched.
        resource.data?.cart?.entries?.let {
            setProductList(it)
        } ?: run {
            cartIsEmpty = true
        }
        isFirstCartUpdate = false
        // Null data counts as not enrolled, giving the default title.
        loyaltyCta = resource.data.let {
            if (it?.isEnrolledInLoyalty == true) {
                R.string.loyalty_rewards_segue_logged_in_title
            } else {
                R.string.loyalty_rewards_segue_title
            }
        }
    }

    init {
        // The bus registration lets onLoginSuccess receive events through its Subscribe
        // annotation.
        observe(cartContainerStateObserver.data, observer)
        bus.register(this)
    }

    override fun onCleared() {
        pendingSuccessFeedback = null
        // Stops login events from reaching a cleared view model.
        bus.unregister(this)
        super.onCleared()
    }

    fun onProductClicked(context: Context, productCode: String) {
        context.startActivity(navigationManager.createProductLink(context, productCode))
    }

    fun onLoyaltyCtaClicked() {
        navController.navigate(ShoppingBagRoute.LoyaltyRewards.route)
    }

    fun onEmptyShoppingBagCtaClicked(context: Context) {
        context.startActivity(navigationManager.createNavigationLink(context, "/"))
    }

    /**
     * Attaches a Product built from the code only when one is given; a null code posts the request
     * without a product.
     */
    private fun showLogin(productCode: String?) {
        bus.post(
            OverlayRequestEvent(
                18
            ).apply {
                productCode?.let { product = Product(it) }
            }
        )
    }

    @Subscribe
    fun onLoginSuccess(event: LoginSuccessEvent) {
        bus.post(OverlayRequestEvent(0))
        viewModelScope.launch {
            // A product in the event moves the row with the same code to the wishlist using its
            // entry number; no matching row does nothing.
            event.product?.let { loginProduct ->
                products.find { it.code == loginProduct.code }?.let {
                    moveToWishlist.execute(
                        it.code,
                        entryNumber = it.entryNumber,
                        stateId = CartContainerStateId.MoveToWishlist(it.code, it.entryNumber)
                    )
                }
            }
            // Without a product the cart is reloaded instead.
            if (event.product == null) {
                getCart.execute()
            }
        }
    }

    /**
     * Rebuilds rows in cart order, carrying loading, dismissValue and both confirmation flags from
     * the existing row with the same code so open swipes and dialogs survive a refresh; new codes
     * get defaults.
     */
    private fun setProductList(cartEntries: List<CartEntry>) {
        products.replaceContents(
            mutableListOf<ProductListItem>().also { list ->
                products.associate {
                    it.code to products.indexOf(it)
                }.also { productCodeToIndex ->
                    cartEntries.forEach { cartEntry ->
                        productCodeToIndex[cartEntry.product.code]?.let {
                            list.add(cartEntry.toProductListItem(
                                products[it].loading,
                                products[it].dismissValue,
                                products[it].showRemoveConfirmation,
                                products[it].showMoveConfirmation
                            ))
                        } ?: run {
                            list.add(cartEntry.toProductListItem())
                        }
                    }
                }
            }
        )
        // Emptiness is read after the replace, and edit mode is dropped since indices may no
        // longer match.
        cartIsEmpty = products.isEmpty()
        editModeIndex = null
    }

    /**
     * DismissedToEnd asks to confirm a wishlist move; any other value asks to confirm removal.
     * Always returns true.
     */
    fun onProductDismissed(dismissValue: DismissValue, productListItem: ProductListItem): Boolean {
        // The new dismiss value is stored first so the row stays swiped while the dialog shows.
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

    fun onRemoveItem(productListItem: ProductListItem) {
        // The row stays loading until the dialog is confirmed or dismissed.
        updateProduct(productListItem.copy(loading = true, showRemoveConfirmation = true))
    }

    fun onRemoveItemDialogConfirmed(productListItem: ProductListItem) {
        productListItem.copy(showRemoveConfirmation = false).apply {
            updateProduct(this)
            removeProductFromCart(this)
        }
    }

    fun onRemoveItemDialogDismissed(productListItem: ProductListItem) {
        // Dismissing the dialog puts the row back to its idle state.
        resetProduct(productListItem)
    }

    private fun confirmMoveToWishlist(productListItem: ProductListItem) {
        updateProduct(productListItem.copy(loading = true, showMoveConfirmation = true))
    }

    fun onMoveToWishlist(productListItem: ProductListItem) {
        productListItem.copy(loading = true).apply {
            updateProduct(this)
            moveProductToWishlist(this)
        }
    }

    fun onMoveToWishlistDialogConfirmed(productListItem: ProductListItem) {
        // Closes the dialog flag, then runs the same path as a direct move.
        onMoveToWishlist(productListItem.copy(showMoveConfirmation = false))
    }

    fun onMoveToWishlistDialogDismissed(productListItem: ProductListItem) {
        resetProduct(productListItem)
    }

    fun onMoveToWishlistFromRemoveDialog(productListItem: ProductListItem) {
        // Lets the remove dialog send the item to the wishlist instead of deleting it.
        onMoveToWishlist(productListItem.copy(showRemoveConfirmation = false))
    }

    fun onItemTapped(productListItem: ProductListItem) {
        getIndex(productListItem).let {
            // Tapping the row already in edit mode leaves it; tapping another row switches edit
            // mode to that row.
            editModeIndex = if (editModeIndex != it) it else null
        }
    }

    fun onQuantityExpanded(productListItem: ProductListItem) {
        setQuantityExpanded(productListItem, true)
    }

    fun onQuantityCollapsed(productListItem: ProductListItem) {
        setQuantityExpanded(productListItem, false)
    }

    private fun setQuantityExpanded(productListItem: ProductListItem, expanded: Boolean) {
        // Skips writing state when the flag already has the wanted value.
        if (productListItem.quantityExpanded == expanded) {
            return
        }
        updateProduct(productListItem.copy(quantityExpanded = expanded))
    }

    fun onQuantitySelected(productListItem: ProductListItem, newQuantity: Int) {
        // Picking the current quantity sends no request.
        if (newQuantity == productListItem.quantity) {
            return
        }
        // The dropdown closes and the row shows loading before the request.
        updateProduct(productListItem.copy(loading = true, quantityExpanded = false))
        viewModelScope.launch {
            val success = updateQuantity.execute(
                productListItem.entryNumber,
                newQuantity
            )
            // On failure the original item is written back, so its old quantity shows again.
            if (!success) {
                // If the change failed to go through, display it immediately in the UI
                updateProduct(productListItem.copy(loading = false))
            } else {
                // On success the current row is looked up again by code, since a rebuild may have
                // replaced it, and only loading is cleared.
                products.find { it.code == productListItem.code }?.let {
                    updateProduct(it.copy(loading = false))
                }
            }
        }
    }

    fun onSizeExpanded(productListItem: ProductListItem) {
        setSizeExpanded(productListItem, true)
    }

    fun onSizeCollapsed(productListItem: ProductListItem) {
        setSizeExpanded(productListItem, false)
    }

    private fun setSizeExpanded(productListItem: ProductListItem, expanded: Boolean) {
        if (productListItem.sizeExpanded == expanded) {
            return
        }
        updateProduct(productListItem.copy(sizeExpanded = expanded))
    }

    fun onSizeSelected(productListItem: ProductListItem, newSize: ProductSize) {
        // The chosen size is compared by display name against the row's size text.
        if (newSize.displayName == productListItem.size) {
            return
        }
        updateProduct(productListItem.copy(loading = true, sizeExpanded = false))
        viewModelScope.launch {
            val success = updateSize.execute(
                productListItem.entryNumber,
                newSize.code
            )
            // On success this method leaves the row unchanged.
            if (!success) {
                // If the change failed to go through, display it immediately in the UI
                updateProduct(productListItem.copy(loading = false))
            }
        }
    }

    fun resetError() {
        error = null
    }

    fun successFeedbackProvided() {
        pendingSuccessFeedback = null
    }

    fun viewWishlist(context: Context) {
        context.startActivity(navigationManager.createNavigationLink(context, "/account/wishlist"))
    }

    private fun moveProductToWishlist(productListItem: ProductListItem) {
        viewModelScope.launch {
            // The state id carries code and entry number, which the observer uses for feedback and
            // for the login retry; a false result resets the row.
            if(!moveToWishlist.execute(
                productListItem.code,
                    entryNumber = productListItem.entryNumber,
                    stateId = CartContainerStateId.MoveToWishlist(productListItem.code, productListItem.entryNumber)
                )) {
                resetProduct(productListItem)
            }
        }
    }

    private fun removeProductFromCart(productListItem: ProductListItem) {
        // Ensures the dialog flag is off whatever item the caller passed.
        updateProduct(productListItem.copy(showRemoveConfirmation = false))
        viewModelScope.launch {
            if(!removeItem.execute(
                productListItem.entryNumber,
                CartContainerStateId.Remove
            )) {
                resetProduct(productListItem)
            }
        }
    }

    /**
     * Returns a row to idle: not loading, swipe back to Default, both dialogs closed; all other
     * fields come from the given item.
     */
    private fun resetProduct(productListItem: ProductListItem) {
        updateProduct(productListItem.copy(
            loading = false,
            dismissValue = DismissValue.Default,
            showRemoveConfirmation = false,
            showMoveConfirmation = false
        ))
    }

    /**
     * Rows are replaced by code, and an item whose code is no longer listed is ignored.
     */
    private fun updateProduct(productListItem: ProductListItem) {
        getIndex(productListItem).also {
            if (it >= 0) {
                products[it] = productListItem
            }
        }
    }

    private fun getIndex(productListItem: ProductListItem): Int {
        // The first row with the same code, or -1 when none matches.
        return products.indexOfFirst {
            it.code == productListItem.code
        }
    }
}
