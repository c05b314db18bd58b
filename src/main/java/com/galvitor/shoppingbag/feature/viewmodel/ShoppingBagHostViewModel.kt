/*
 * Keeps the shopping bag host's top bar and checkout button state in Compose-observable
 * properties, built from the shared cart container and pending promo code LiveData. Each cart
 * emission recomputes loading, total and counts, while a navigation listener swaps the nav icon,
 * click action and title between the main and loyalty rewards routes. On checkout, a pending promo
 * code is applied first, and the cart observer resumes checkout once the ApplyPromoCode result
 * arrives. The listener is added in init and removed in onCleared.
 */
package com.galvitor.shoppingbag.feature.viewmodel

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.managers.NavigationManagerInterface
import com.galvitor.shoppingbag.domain.usecase.ApplyVoucher
import com.galvitor.shoppingbag.domain.usecase.GetCart
import com.galvitor.shoppingbag.domain.usecase.UpdatePendingPromoCode
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.route.ShoppingBagRoute
import com.galvitor.state.PendingPromoCodeStateObserver
import com.galvitor.state.containers.CartContainerStateId
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource
import com.galvitor.tracking.featuretrackers.ShoppingBagTracker
import com.squareup.otto.Bus
import kotlinx.coroutines.launch
import timber.log.Timber

class ShoppingBagHostViewModel(
    internal val navController: NavHostController,
    private val cartContainerStateObserver: CartContainerStateObserver,
    pendingPromoCodeStateObserver: PendingPromoCodeStateObserver,
    private val navigationManager: NavigationManagerInterface,
    private val applyVoucher: ApplyVoucher,
    private val updatePendingPromoCode: UpdatePendingPromoCode,
    private val getCart: GetCart,
    internal val bus: Bus,
    private val tracker: ShoppingBagTracker
) : BaseViewModel() {
    /**
     * Holds the context between submitting a promo code and its result, so checkout can start
     * later; onPromoCodeResult clears it so one submission opens checkout at most once.
     */
    private var pendingPromoCodeContext: Context? = null

    /**
     * Both flags are ORed into checkoutButtonLoading, so the spinner shows while either is true.
     */
    private var cachedCartLoading = false
    private var cachedVoucherLoading = false

    var navIconDescriptionResId: Int? by mutableStateOf(null)
        private set
    var onNavIconClicked: () -> Unit by mutableStateOf({})
        private set

    var navIcon: ImageVector by mutableStateOf(Icons.Filled.Menu)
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

    private var pendingPromoCode: String = ""

    private var viewCartTracked = false

    private val cartContainerObserver = Observer<Resource<CartContainer>> { resource ->
        cachedCartLoading =
            (resource is Resource.Loading) && resource.id != CartContainerStateId.Initial
        checkoutButtonLoading = cachedCartLoading || cachedVoucherLoading
        // Missing data counts as zero, which hides the button and badge; with 3 units the button
        // shows and bagCount becomes 3.
        val totalUnitCount = resource.data?.cart?.totalUnitCount ?: 0
        bagTotal = resource.data?.cart?.price ?: ""
        checkoutButtonVisible = totalUnitCount > 0
        showBagCount = totalUnitCount > 0
        bagCount = totalUnitCount

        // Only the main route's title depends on bagCount, so it is refreshed here; the loyalty
        // title is left alone.
        if (ShoppingBagRoute.Main.route == navController.currentBackStackEntry?.destination?.route) {
            titleData = mainTitleData
        }

        // Checkout continues on both success and error; Loading emissions for the promo code are
        // ignored.
        if (pendingPromoCode.isNotEmpty() &&
            resource.id is CartContainerStateId.ApplyPromoCode &&
            (resource is Resource.Success || resource is Resource.Error)
        ) {
            onPromoCodeResult()
        }

        // Tracks the view only on the first successful load in this ViewModel's lifetime.
        if (!viewCartTracked && resource is Resource.Success) {
            viewCartTracked = true
            tracker.trackViewCart(resource.data.cart)
        }
    }

    @Suppress("MagicNumber")
    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        when (destination.route) {
            ShoppingBagRoute.Main.route -> {
                navIcon = Icons.Filled.Menu
                navIconDescriptionResId = R.string.app_bar_menu_icon_content_description
                onNavIconClicked = { bus.post(OverlayRequestEvent(13)) }
                titleData = mainTitleData
            }
            ShoppingBagRoute.LoyaltyRewards.route -> {
                navIcon = Icons.Filled.ArrowBack
                navIconDescriptionResId = R.string.app_bar_back_icon_content_description
                onNavIconClicked = { navController.navigateUp() }
                // Read once at navigation time; a null cart resource gives the promotions title.
                val title = if (cartContainerStateObserver.resourceValue?.isEnrolledInLoyalty == true) {
                    R.string.loyalty_rewards_title
                } else {
                    R.string.promotions_title
                }
                titleData = TitleData(title)
            }
        }
    }

    /**
     * Mirrors the shared pending code; it returns to empty after onPromoCodeResult resets it.
     */
    private val pendingPromoCodeObserver = Observer<String> {
        pendingPromoCode = it
    }

    init {
        observe(cartContainerStateObserver.data, cartContainerObserver)
        observe(pendingPromoCodeStateObserver.data, pendingPromoCodeObserver)

        // Uses the Initial id so this first fetch doesn't turn on the checkout spinner.
        viewModelScope.launch {
            getCart.execute(true, CartContainerStateId.Initial)
        }

        navController.addOnDestinationChangedListener(navListener)
        tracker.trackShoppingBagScreenView()
    }

    override fun onCleared() {
        super.onCleared()

        // The listener captures this ViewModel, so it is removed to stop callbacks after clearing.
        navController.removeOnDestinationChangedListener(navListener)
    }

    /**
     * Unlike init, passes no state id and relies on the use case's default.
     */
    fun refresh() {
        viewModelScope.launch {
            getCart.execute(true)
        }
    }

    /**
     * With a pending code, checkout waits for the voucher result instead of opening right away.
     */
    fun onCheckoutButtonClicked(context: Context) {
        if (pendingPromoCode.isNotEmpty()) {
            submitPromoCodeBeforeCheckout(pendingPromoCode, context)
        } else {
            navigateToCheckout(context)
        }
    }

    fun showLoyaltyRewardsScreen() {
        navigate(ShoppingBagRoute.LoyaltyRewards.route)
    }

    /**
     * Re-fetches the cart with the Initial id after navigating, so no spinner appears.
     */
    private fun navigate(route: String) {
        navController.navigate(route)

        viewModelScope.launch {
            getCart.execute(stateId = CartContainerStateId.Initial)
        }
    }

    /**
     * Tracking needs a current cart value; a null navigation link does nothing, and a failed
     * activity start is only logged.
     */
    private fun navigateToCheckout(context: Context) {
        cartContainerStateObserver.resourceValue?.let {
            tracker.trackBeginCheckout(it.cart)
        }
        val navigationLink = "/checkout"
        navigationManager.createNavigationLink(context, navigationLink)?.let {
            try {
                context.startActivity(it)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun submitPromoCodeBeforeCheckout(promoCode: String, context: Context) {
        pendingPromoCodeContext = context
        viewModelScope.launch {
            applyVoucher.execute(promoCode)
        }
    }

    /**
     * Runs from the cart observer; clearing the code through the use case sets pendingPromoCode
     * back to empty, so later ApplyPromoCode emissions don't trigger it again.
     */
    private fun onPromoCodeResult() {
        pendingPromoCodeContext?.let {
            navigateToCheckout(it)
        }
        pendingPromoCodeContext = null
        updatePendingPromoCode.execute("")
    }

    /**
     * A bagCount of 2 gives the counted title with args [2]; 0 gives the plain default title.
     */
    private val mainTitleData: TitleData
        get() {
            return if (bagCount > 0) {
                TitleData(R.string.shopping_bag_title_with_count, listOf(bagCount))
            } else {
                TitleData()
            }
        }

    /**
     * Holds a string resource id plus its format arguments, which default to the plain bag title
     * with no args.
     */
    data class TitleData(
        val resId: Int = R.string.shopping_bag_title,
        val args: List<Any?> = emptyList()
    )
}
