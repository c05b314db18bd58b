/*
 * Backs a top app bar by mirroring the cart's total unit count into Compose state and recording
 * one-shot navigation requests for search or the shopping bag. The UI reads navigationState,
 * navigates, then calls onNavigationHandled to clear it so the same request is not acted on twice.
 */
package com.galvitor.ui.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.ui.base.BaseViewModel

class MatchesTopAppBarViewModel(
  cartContainerStateObserver: CartContainerStateObserver,
): BaseViewModel() {

  enum class NavigationState {
    SEARCH, SHOPPING_BAG
  }

  /**
   * Stays 0 until the first successful cart result, and results that are not Success leave the
   * previous count in place.
   */
  private val bagCountState = mutableStateOf(0)
  /**
   * null means no navigation is pending.
   */
  private val navigationStateState = mutableStateOf<NavigationState?>(null)

  val bagCount: Int
    get() = bagCountState.value
  val navigationState: NavigationState?
    get() = navigationStateState.value

  private val cartObserver = Observer<Resource<CartContainer>> {
    when (it) {
      is Resource.Success -> bagCountState.value = it.data.cart.totalUnitCount
      else -> Unit
    }
  }

  init {
    observe(cartContainerStateObserver.data, cartObserver)
  }

  /**
   * Must be called after each navigation so that a later recomposition does not repeat it.
   */
  fun onNavigationHandled() {
    navigationStateState.value = null
  }

  fun onSearchClicked() {
    navigationStateState.value = NavigationState.SEARCH
  }

  fun onShoppingBagClicked() {
    navigationStateState.value = NavigationState.SHOPPING_BAG
  }
}
