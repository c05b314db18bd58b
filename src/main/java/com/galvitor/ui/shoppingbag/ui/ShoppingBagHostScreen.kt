/*
 * Builds the shopping bag host screen. Inside a BaseScreen and a pull-to-refresh container, a top
 * app bar sits above a nested animated navigation host that switches between the main bag screen
 * and loyalty rewards. A bottom-anchored checkout button shows and hides with an animation.
 * ShoppingBagHostViewModel receives the same nav controller the host uses and supplies the title,
 * nav icon, checkout visibility, loading flag and bag total. The snackbar host state from
 * BaseScreen is handed down to the main bag screen.
 */
package com.galvitor.ui.shoppingbag.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import com.galvitor.ui.BaseScreen
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.MatchesTopAppBarComposable
import com.galvitor.ui.compose.NavIconType
import com.galvitor.ui.compose.PullToRefreshComposable
import com.galvitor.ui.shoppingbag.viewmodel.HelpViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagHostViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import com.galvitor.ui.shoppingbag.viewmodel.SubtotalsViewModel
import com.galvitor.ui.shoppingbag.ui.composables.CheckoutButtonComposable
import com.galvitor.ui.theme.Dimensions
import com.galvitor.data.models.ShoppingBagRoute

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Both parameters have defaults, so callers may pass nothing: the controller is remembered and the
 * view model comes from Koin with that controller as its parameter.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ShoppingBagHostScreen(
        navController : NavHostController = rememberAnimatedNavController(),
        viewModel : ShoppingBagHostViewModel = koinViewModel(parameters = { parametersOf(navController) }))
{
  // Read once here only to size the snackbar's bottom padding; the button overlay below reads the
  // view model again.
  val checkoutVisible = viewModel.checkoutButtonVisible
  BaseScreen(
          snackBarModifier = Modifier.padding(
                  start = Dimensions.LARGE - Dimensions.DEFAULT_SNACKBAR_PADDING,
                  top = 0.dp,
                  end = Dimensions.LARGE - Dimensions.DEFAULT_SNACKBAR_PADDING,
                  // keeps snackbars clear of the checkout button while it is shown
                  bottom = if(checkoutVisible) Dimensions.SNACK_BAR_CHECKOUT_BUTTON_PADDING else 0.dp
          )
  ) { snackbarHostState ->
    val swipeRefreshState = rememberSwipeRefreshState(viewModel.checkoutButtonLoading)
    // The refresh state is keyed on checkoutButtonLoading, so the indicator shows whenever that
    // flag is true, not only after a pull; pulling calls refresh().
    PullToRefreshComposable(swipeRefreshState, { viewModel.refresh() }) {
      // weight(1f) on the nav host gives it all height left under the app bar.
      Column {
        TopAppBar(viewModel.titleData, viewModel.navIconType, viewModel.onNavIconClicked)
        AnimatedNavHost(
                navController = navController,
                startDestination = ShoppingBagRoute.Main.route,
                modifier = Modifier.weight(1f).fillMaxWidth()
        ) {
          composable(
                  ShoppingBagRoute.Main.route,
                  enterTransition = { fadeIn() },
                  exitTransition = { fadeOut() }
          ) {
            // These view models are requested inside the destination, so they come from this
            // destination's back stack entry; only the bag view model also gets the nav
            // controller.
            val shoppingBagViewModel : ShoppingBagViewModel = koinViewModel(parameters = { parametersOf(navController) })
            val subtotalsViewModel : SubtotalsViewModel = koinViewModel()
            val helpViewModel : HelpViewModel = koinViewModel()
            ShoppingBagScreen(shoppingBagViewModel, subtotalsViewModel, helpViewModel, snackbarHostState)
          }
          composable(
                  ShoppingBagRoute.LoyaltyRewards.route,
                  enterTransition = { fadeIn() },
                  exitTransition = { fadeOut() }
          ) {
            // Loyalty rewards gets its view model from Koin with no parameters.
            LoyaltyRewardsScreen(koinViewModel())
          }
        }
      }
      // fillMaxSize with Arrangement.Bottom pins the button to the bottom edge, centred, LARGE
      // above it.
      AnimatedVisibility(visible = viewModel.checkoutButtonVisible) {
        Column(
                modifier = Modifier.fillMaxSize().padding(bottom = Dimensions.LARGE),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
          CheckoutButtonComposable(Modifier, viewModel.bagTotal, viewModel.checkoutButtonLoading, viewModel::onCheckoutButtonClicked)
        }
      }
    }
  }
}

@Composable
private fun TopAppBar(titleData : ShoppingBagHostViewModel.TitleData, navIconType : NavIconType, onNavIconClicked : () -> Unit) {
  // The title's format args are spread as varargs into the localised string; search and bag icons
  // stay hidden on this screen.
  MatchesTopAppBarComposable(titleText = localisedStringResource(titleData.resId, *titleData.args.toTypedArray()), navIconType = navIconType, isSearchIconShown = false, isShoppingBagIconShown = false, onNavIconClicked = onNavIconClicked)
}
