/*
 * Supplies the navigation destination content for the loyalty rewards screen. It reads the current
 * ViewModelStoreOwner from composition, asks Koin for a LoyaltyRewardsViewModel scoped to that
 * owner, and passes it to LoyaltyRewardsScreen.
 */
package com.galvitor.ui.shoppingbag.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel
import org.koin.androidx.compose.koinViewModel

internal object `ComposableSingletons$ShoppingBagHostScreenKt` {
  /**
   * The back stack entry argument is ignored, and the view model's scope comes from
   * LocalViewModelStoreOwner. If no owner is provided, checkNotNull throws an
   * IllegalStateException during composition.
   */
  val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    val viewmodel: LoyaltyRewardsViewModel = koinViewModel<LoyaltyRewardsViewModel>(viewModelStoreOwner = viewModelStoreOwner)
    LoyaltyRewardsScreen(viewmodel)
  }
}
