/*
 * Shows the loyalty rewards screen for a navigation destination, taking its view model from Koin's
 * root scope tied to the current compose view model owner.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.galvitor.shoppingbag.feature.viewmodel.LoyaltyRewardsViewModel
import org.koin.androidx.compose.getComposeViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.context.GlobalContext

@Composable
fun AnimatedVisibilityScope.ShoppingBagHostScreenContent(entry: NavBackStackEntry) {
    // GlobalContext.get() throws if Koin has not been started.
    val scope = GlobalContext.get().scopeRegistry.rootScope
    val owner = getComposeViewModelOwner()
    // remember keeps one view model across recompositions instead of resolving it again each time.
    val viewModel = remember {
        scope.getViewModel<LoyaltyRewardsViewModel>(owner = { owner })
    }
    LoyaltyRewardsScreen(viewModel)
}
