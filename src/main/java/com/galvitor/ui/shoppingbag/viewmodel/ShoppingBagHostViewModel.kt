/*
 * Drives the shopping bag host screen's toolbar, title, bag count, total and checkout button as
 * Compose state. Cart resources from the state observer flow through cartContainerObserver, which
 * recomputes these values, while navListener swaps the nav icon, its click action and the title
 * per route. Checkout goes straight to the checkout link unless a promo code is pending; then the
 * voucher is applied first, and checkout continues once a cart update tagged ApplyPromoCode ends
 * in Success or Error. The init block starts both observers, loads the cart and registers the
 * listener, and onCleared unregisters it.
 */
package com.galvitor.ui.shoppingbag.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.galvitor.android.R
import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.PendingPromoCodeStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.ShoppingBagRoute
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.ApplyVoucher
import com.galvitor.domain.usecases.GetCart
import com.galvitor.domain.usecases.UpdatePendingPromoCode
import com.galvitor.ui.base.BaseViewModel
import com.galvitor.ui.compose.NavIconType
import com.galvitor.ui.tracking.featuretrackers.ShoppingBagTracker
import app.effects.postOverlayRequest
import com.galvitor.data.models.events.OverlayRequestEvent
import com.squareup.otto.Bus
import kotlinx.coroutines.launch

class ShoppingBagHostViewModel(
    private val navController: NavHostController,
    private val cartContainerStateObserver: CartContainerStateObserver,
    pendingPromoCodeStateObserver: PendingPromoCodeStateObserver,
    private val navigationManager: NavigationManagerInterface,
    private val applyVoucher: ApplyVoucher,
    private val updatePendingPromoCode: UpdatePendingPromoCode,
    private val getCart: GetCart,
    private val bus: Bus,
    private val tracker: ShoppingBagTracker
) : BaseViewModel() {

    /**
     * A title string resource plus the format arguments used to fill it.
     */
    data class TitleData(
        @StringRes val resId: Int = R.string.shopping_bag_title,
        val args: List<Any> = emptyList()
    )

    var navIconType: NavIconType by mutableStateOf(NavIconType.Menu)
        private set

    /**
     * Action for the toolbar nav icon, replaced by navListener whenever the destination changes.
     */
    var onNavIconClicked: () -> Unit by mutableStateOf({ })
        private set

    var titleData: TitleData by mutableStateOf(TitleData())
        private set

    var bagCount: Int by mutableStateOf(0)
        private set

    var showBagCount: Boolean by mutableStateOf(false)
        private set

    var checkoutButtonLoading: Boolean by mutableStateOf(false)
        private set

    var checkoutButtonVisible: Boolean by mutableStateOf(false)
        private set

    var bagTotal: String by mutableStateOf("")
        private set

    /**
     * The latest pending promo code from its observer; an empty string means none is pending.
     */
    private var pendingPromoCode = ""
    /**
     * Held between a checkout click that applies a promo code and the voucher result, so that
     * checkout can be started later.
     */
    private var pendingPromoCodeContext: Context? = null

    /** Cached indicator to track the current loading state of the cart */
    private var cachedCartLoading = false

    /** Cached indicator to track the current loading state of the voucher */
    private var cachedVoucherLoading = false

    /** Private reference to avoid re-tracking the cart view */
    private var viewCartTracked = false

    private val cartContainerObserver = Observer<Resource<CartContainer>> { state ->
        when (state) {
            is Resource.Loading -> {
                // A load tagged Initial does not show the checkout spinner, so the loads started
                // from init and navigate leave the button idle.
                cachedCartLoading =
                    (state.id != CartContainerStateId.Initial)
            }

            else -> {
                cachedCartLoading = false
            }
        }
        checkoutButtonLoading = cachedCartLoading || cachedVoucherLoading
        // A resource with no data counts as zero units, which hides both the checkout button and
        // the bag count.
        val unitCount = state.data?.cart?.totalUnitCount ?: 0
        bagTotal = state.data?.cart?.price ?: ""
        checkoutButtonVisible = (unitCount > 0)
        showBagCount = (unitCount > 0)
        bagCount = unitCount

        val currentRoute = navController.currentBackStackEntry?.destination?.route
        // Only the main route shows the count title, and this runs after bagCount is set so the
        // title uses the new count. Other routes keep the title set by navListener.
        if (ShoppingBagRoute.Main.route == currentRoute) {
            titleData = getMainTitleData()
        }

        // Only cart updates tagged ApplyPromoCode finish a pending promo code, and only at Success
        // or Error; Loading is ignored.
        if (pendingPromoCode.isNotEmpty()) {
            val txId = state.id
            if (txId is CartContainerStateId.ApplyPromoCode) {
                when (state) {
                    is Resource.Success -> onPromoCodeResult()
                    is Resource.Error -> onPromoCodeResult()
                    else -> { }
                }
            }
        }

        // The view-cart event is sent on the first Success only, once per view model.
        if (state is Resource.Success && !viewCartTracked) {
            viewCartTracked = true
            tracker.trackViewCart(state.data.cart)
        }
    }

    /**
     * Routes other than the two matched here leave the toolbar state unchanged.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, route, _ ->
        when (route.route) {
            ShoppingBagRoute.Main.route -> {
                navIconType = NavIconType.Menu
                onNavIconClicked = {
                    postOverlayRequest(OverlayRequestEvent.TYPE_NAVIGATION_MENU, bus)
                }
                titleData = getMainTitleData()
            }

            ShoppingBagRoute.LoyaltyRewards.route -> {
                navIconType = NavIconType.Back
                onNavIconClicked = { navController.popBackStack() }
                // With no cart resource yet, the check is not true, so the promotions title is
                // used.
                val state = cartContainerStateObserver.resourceValue
                val titleResId = if (state?.isEnrolledInLoyalty == true) {
                    R.string.loyalty_rewards_title
                } else {
                    R.string.promotions_title
                }
                titleData = TitleData(resId = titleResId)
            }
        }
    }

    private val pendingPromoCodeObserver = Observer<String> { code ->
        pendingPromoCode = code
    }

    init {
        // Observe cart container updates
        observe(cartContainerStateObserver.data, cartContainerObserver)

        // Observe pending promo code updates
        observe(pendingPromoCodeStateObserver.data, pendingPromoCodeObserver)

        // Load cart container data
        viewModelScope.launch { getCart.execute(true, CartContainerStateId.Initial) }

        // Register navigation listener
        navController.addOnDestinationChangedListener(navListener)

        // Track shopping bag screen view
        tracker.trackShoppingBagScreenView()
    }

    /**
     * Removing the listener stops it from updating this cleared view model when later destination
     * changes occur.
     */
    override fun onCleared() {
        super.onCleared()
        navController.removeOnDestinationChangedListener(navListener)
    }

    /** @return The title string resource populated with the related item count */
    private fun getMainTitleData(): TitleData {
        // For example, bagCount 3 gives the counted title with args [3]; bagCount 0 gives the
        // plain title.
        return if (bagCount > 0) {
            TitleData(
                resId = R.string.shopping_bag_title_with_count, args = listOf(bagCount)
            )
        } else {
            TitleData(resId = R.string.shopping_bag_title)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            getCart.execute(true)
        }
    }

    /**
     * After navigating, the cart is reloaded under the Initial id, so the checkout button does not
     * show loading.
     */
    private fun navigate(route: String) {
        navController.navigate(route)
        viewModelScope.launch {
            getCart.execute(id = CartContainerStateId.Initial)
        }
    }

    fun showLoyaltyRewardsScreen() {
        navigate(ShoppingBagRoute.LoyaltyRewards.route)
    }

    /**
     * A pending code is applied first, and checkout is deferred until its result arrives in
     * cartContainerObserver.
     */
    fun onCheckoutButtonClicked(context: Context) {
        if (pendingPromoCode.isNotEmpty()) {
            submitPromoCodeBeforeCheckout(pendingPromoCode, context)
            return
        }
        navigateToCheckout(context)
    }

    private fun navigateToCheckout(context: Context) {
        // Begin-checkout tracking is skipped when no cart resource is present.
        val state = cartContainerStateObserver.resourceValue
        if (state != null) {
            tracker.trackBeginCheckout(state.cart)
        }

        val intent = navigationManager.createNavigationLink(context, "/checkout")
        // A null link means nothing is opened; errors from starting the activity are logged and
        // not rethrown.
        if (intent != null) {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                MLog.log(e)
            }
        }
    }

    private fun submitPromoCodeBeforeCheckout(code: String, context: Context) {
        pendingPromoCodeContext = context
        viewModelScope.launch {
            applyVoucher.execute(code)
        }
    }

    /**
     * The context is cleared so a later promo result does not start checkout again. When no
     * checkout click stored a context, the pending code is only reset.
     */
    private fun onPromoCodeResult() {
        pendingPromoCodeContext?.let { context ->
            navigateToCheckout(context)
        }
        pendingPromoCodeContext = null
        updatePendingPromoCode.execute("")
    }

}
