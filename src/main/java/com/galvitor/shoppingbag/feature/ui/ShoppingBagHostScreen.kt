/*
 * Builds the shopping bag host: a pull-to-refresh area holding a top app bar over a nested
 * animated navigation host, with a sticky checkout button shown on top. The host view model is
 * created with the same NavHostController that drives the nested host, and that controller is also
 * passed to ShoppingBagViewModel on the main route. The host model's checkoutButtonVisible flag
 * sets both the snackbar bottom padding and whether the button is shown. Its checkoutButtonLoading
 * flag drives both the refresh indicator and the button's loading state.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.galvitor.core.ui.BaseScreen
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.compose.MatchesTopAppBar
import com.galvitor.core.ui.compose.PullToRefreshComposable
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.route.ShoppingBagRoute
import com.galvitor.shoppingbag.feature.ui.composables.CheckoutButtonComposable
import com.galvitor.shoppingbag.feature.viewmodel.HelpViewModel
import com.galvitor.shoppingbag.feature.viewmodel.ShoppingBagHostViewModel
import com.galvitor.shoppingbag.feature.viewmodel.ShoppingBagViewModel
import com.galvitor.shoppingbag.feature.viewmodel.SubtotalsViewModel

import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The controller parameter must stay declared before model, because model's default value reads
 * controller when it is handed to Koin through parametersOf.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun ShoppingBagHostScreen(
    controller: NavHostController = rememberAnimatedNavController(),
    model: ShoppingBagHostViewModel = getViewModel(parameters = { parametersOf(controller) })
) {

    // Lifts snackbars clear of the sticky checkout button while it is visible; with the button
    // hidden, the extra bottom offset is zero.
    val snackBarBottomPadding =
        if (model.checkoutButtonVisible) Dimensions.SNACK_BAR_CHECKOUT_BUTTON_PADDING
        else 0.dp

    // The start and end insets are Dimensions.LARGE minus Dimensions.DEFAULT_SNACKBAR_PADDING. The
    // snackbarHostState this call supplies is passed down unchanged to the main route's
    // ShoppingBagScreen.
    BaseScreen(
        modifier = Modifier.padding(
            start = Dimensions.LARGE - Dimensions.DEFAULT_SNACKBAR_PADDING,
            end = Dimensions.LARGE - Dimensions.DEFAULT_SNACKBAR_PADDING,
            bottom = snackBarBottomPadding
        )
    ) { snackbarHostState ->
        PullToRefreshComposable(
            state = rememberSwipeRefreshState(isRefreshing = model.checkoutButtonLoading),
            onRefreshTriggered = model::refresh
        ) {
            // Top App Bar and List of Items with Automatically handle showing and hiding of the checkout button
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The bar sits above the nested host and takes its title, icon, description and
                // click handler only from the host model, whichever route is showing.
                TopAppBar(
                    titleData = model.titleData,
                    navIcon = model.navIcon,
                    navIconDescriptionResId = model.navIconDescriptionResId,
                    onNavIconClicked = model.onNavIconClicked
                )

                // A weight of 1f gives the nav host all the column height left under the bar. Main
                // is the start destination.
                AnimatedNavHost(
                    controller,
                    ShoppingBagRoute.Main.route,
                    modifier = Modifier
                        .weight(weight = 1f)
                        .fillMaxHeight()
                ) {

                    // These view models are fetched when the Main destination is composed.
                    // ShoppingBagViewModel is given the same controller as the host model, and the
                    // subtotals and help models take no parameters.
                    composable(ShoppingBagRoute.Main.route) {

                        val modelShoppingBag = getViewModel<ShoppingBagViewModel>(parameters = { parametersOf(controller) })
                        val modelSubtotals = getViewModel<SubtotalsViewModel>()
                        val modelHelp = getViewModel<HelpViewModel>()

                        ShoppingBagScreen(
                            modelShoppingBag,
                            modelSubtotals,
                            modelHelp,
                            snackbarHostState
                        )
                    }

                    // With offset lambdas returning the full width, the page enters from the right
                    // edge and leaves toward it. For example, on a 400 px wide host it starts at x
                    // = 400 and exits to x = 400.
                    composable(ShoppingBagRoute.LoyaltyRewards.route,
                    enterTransition = {
                        slideInHorizontally(
                            initialOffsetX = { it },
                        )
                    },
                    exitTransition = {
                        slideOutHorizontally(
                            targetOffsetX = { it },
                        )
                    }) {
                        Text(text = "LOYALTY REWARDS HERE (HELLO)")
                    }

                }
            }

            // Uses AnimatedVisibility's default enter and exit animations. Bottom arrangement on a
            // full-size column pins the button to the bottom, raised by Dimensions.LARGE.
            AnimatedVisibility(visible = model.checkoutButtonVisible) {

                //Sticky CheckoutButtonComposable with loading state
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = Dimensions.LARGE),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Price, loading state and click handling all come from the host model, not
                    // from the route view models.
                    CheckoutButtonComposable(
                        bagPrice = model.bagTotal,
                        loading = model.checkoutButtonLoading,
                        onCheckoutButtonClicked = model::onCheckoutButtonClicked
                    )
                }
            }
        }
    }
}

/**
 * Resolves string resources before delegating to MatchesTopAppBar.
 */
@ExperimentalMaterialApi
@Composable
private fun TopAppBar(
    titleData: ShoppingBagHostViewModel.TitleData,
    navIcon: ImageVector,
    navIconDescriptionResId: Int?,
    onNavIconClicked: () -> Unit
) {
    // The args list is spread into the vararg form. The icon description is resolved only when its
    // resource id is non-null; otherwise null is passed.
    MatchesTopAppBar(
        localisedStringResource(titleData.resId, *titleData.args.toTypedArray()),
        navIcon,
        navIconDescriptionResId?.let { localisedStringResource(it) },
        onNavIconClicked
    )
}
