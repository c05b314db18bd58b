/*
 * Hosts a filter flow in Compose: a nav host switches between a filters list and a per-filter
 * selection screen, and a fixed bottom bar offers clear-all and show-results buttons. Whichever
 * destination is composed stores its view model in shared state, so the bar's clear-all action and
 * enabled flag follow the visible screen. A back-stack collector keeps the title manager on the
 * current route, and the host view model's navigation state drives the dismissal callback.
 */
package com.galvitor.ui.listings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.galvitor.android.R
import com.galvitor.ui.compose.DividerComposable
import com.galvitor.ui.compose.EmptySpacerComposable
import com.galvitor.ui.compose.pluralResource
import com.galvitor.ui.compose.button.ButtonComposable
import com.galvitor.ui.compose.button.OutlinedButtonComposable
import com.galvitor.ui.listings.ui.screens.FiltersScreen
import com.galvitor.ui.listings.ui.screens.SelectionScreen
import com.galvitor.ui.listings.viewmodel.BaseListingsViewModel
import com.galvitor.ui.listings.viewmodel.FiltersHostViewModel
import com.galvitor.ui.listings.viewmodel.FiltersViewModel
import com.galvitor.ui.listings.viewmodel.SelectionViewModel
import com.galvitor.ui.listings.viewmodel.TitleManager
import com.galvitor.ui.theme.Dimensions
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@Composable
fun FiltersHostScreen(
    onFlowDismissed: () -> Unit,
    navController: NavHostController = rememberNavController(),
    scope: Scope,
    titleManager: TitleManager = scope.get(),
) {
    val viewModel = getViewModel<FiltersHostViewModel>(parameters = { parametersOf(scope) })
    // Held in Compose state so that a destination assigning it recomposes the bottom bar; it is
    // null until a destination composes, which leaves clear-all disabled.
    var listingsViewModel: BaseListingsViewModel? by remember { mutableStateOf<BaseListingsViewModel?>(null) }

    // Keeps the title in sync with the current destination.
    LaunchedEffect(navController) {
        // Collection runs for as long as this effect is in composition and restarts only when
        // navController changes; entries with no route, or a name Route.findByName doesn't match,
        // leave the title unchanged.
        navController.currentBackStackEntryFlow.collect { entry ->
            entry.destination.route?.let { name ->
                Route.findByName(name)?.let { route ->
                    titleManager.currentRoute = route
                    titleManager.restore(route)
                }
            }
        }
    }

    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EmptySpacerComposable()
        // The weight gives the nav host all height left over by the spacer and button bar, which
        // keeps the bar pinned at the bottom.
        NavHost(navController, startDestination = Route.Filters.name, modifier = Modifier.weight(1f)) {
            composable(Route.Filters.name) {
                // This assignment runs on every composition of this destination, so returning from
                // selection sets the shared view model back to this one; the cast matches the type
                // requested here.
                listingsViewModel = getViewModel<FiltersViewModel>(parameters = { parametersOf(navController, scope) })
                FiltersScreen(listingsViewModel as FiltersViewModel)
            }
            composable(
                Route.Selection.name,
                listOf(
                    navArgument(Route.FILTER_ID_ARG) {
                        type = NavType.StringType
                    }
                )
            ) { backStackEntry ->
                val filterId = backStackEntry.arguments?.getString(Route.FILTER_ID_ARG)
                // A missing filter id leaves nothing to select, so the entry is popped instead of
                // showing a screen.
                if (filterId == null) {
                    navController.popBackStack()
                } else {
                    val selectionViewModel = getViewModel<SelectionViewModel>(parameters = {
                        parametersOf(filterId, scope)
                    })
                    listingsViewModel = selectionViewModel
                    SelectionScreen(selectionViewModel)
                }
            }
        }
        FilterFlowButtonsComposable(
            onClearAll = { listingsViewModel?.onClearAll() },
            clearAllEnabled = listingsViewModel?.clearAllEnabled ?: false,
            onShowFilters = viewModel::onShowFilters,
            resultsCount = viewModel.resultsCount,
        )
    }
    // Checked on each recomposition of the host, so dismissal happens in the pass that observes
    // Dismissed; the view model is told the navigation was handled straight after the callback.
    if (viewModel.navigationState == FiltersHostViewModel.NavigationState.Dismissed) {
        onFlowDismissed()
        viewModel.onNavigationHandled()
    }
}

/**
 * Lays out the divider and a row of two equally weighted buttons; each button pads only its inner
 * side, so the gap between them is twice Dimensions.NORMAL.
 */
@Composable
private fun FilterFlowButtonsComposable(
    onClearAll: () -> Unit,
    clearAllEnabled: Boolean,
    onShowFilters: () -> Unit,
    resultsCount: Int,
) {
    Column {
        DividerComposable()
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Dimensions.XX_LARGE, vertical = Dimensions.NORMAL),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedButtonComposable(
                onClearAll,
                stringResource(R.string.plp_filters_clear_all),
                Modifier.weight(1f).padding(end = Dimensions.NORMAL),
                clearAllEnabled,
            )
            ButtonComposable(
                onShowFilters,
                pluralResource(R.plurals.filter_results, resultsCount, resultsCount).uppercase(),
                Modifier.weight(1f).padding(start = Dimensions.NORMAL),
            )
        }
    }
}
