/*
 * Hosts a two-step filter flow: a navigation host that opens on facet selection and, when a facet
 * is picked, moves to filter selection with that facet's id in the route. A fixed bar with
 * Clear-all and Show-results buttons sits below it. FiltersHostViewModel supplies the bar's
 * enabled state, result count and click handlers. Each time the screen composes, the model's
 * navigation state is checked, and Dismissed is passed on to the caller.
 */
package com.galvitor.listings.feature.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.galvitor.core.ui.compose.DividerComposable
import com.galvitor.core.ui.compose.EmptySpacerComposable
import com.galvitor.core.ui.compose.button.ButtonComposable
import com.galvitor.core.ui.compose.button.OutlinedButtonComposable
import com.galvitor.core.ui.compose.pluralResource
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.listings.feature.R
import com.galvitor.listings.feature.ui.screens.FacetSelectionScreen
import com.galvitor.listings.feature.ui.screens.FilterSelectionScreen
import com.galvitor.listings.feature.viewmodel.FilterSelectionViewModel
import com.galvitor.listings.feature.viewmodel.FiltersHostViewModel
import java.util.Locale
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FiltersHostScreen(
    onFlowDismissed: () -> Unit,
    controller: NavHostController = rememberNavController(),
    model: FiltersHostViewModel = getViewModel(),
) {
    // Read as state so the Clear-all lambda sees the destination on screen now; it is null before
    // the graph has a back stack entry.
    val currentRoute = controller.currentBackStackEntryAsState().value?.destination

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With SpaceBetween and the weight(1f) on NavHost, the host takes all leftover height,
        // which keeps the button bar at the bottom.
        EmptySpacerComposable()
        NavHost(
            navController = controller,
            startDestination = FiltersRoute.FacetSelection.route,
            modifier = Modifier.weight(1f)
        ) {
            composable(FiltersRoute.FacetSelection.route) {
                FacetSelectionScreen(
                    onFacetSelected = { controller.navigate(FiltersRoute.FilterSelection.buildRoute(it.id)) }
                )
            }

            // If the facetId argument is missing, this destination renders nothing.
            composable(FiltersRoute.FilterSelection.route) { backStackEntry ->
                val facetId = backStackEntry.arguments?.getString("facetId") ?: return@composable
                // parametersOf hands facetId to the view model's construction, so each facet gets
                // a model built for its own id.
                val model = getViewModel<FilterSelectionViewModel> { parametersOf(facetId) }
                FilterSelectionScreen(model)
            }
        }

        // Clear-all passes true only when the filter selection route is in the current
        // destination's hierarchy; a null destination gives false.
        FilterFlowButtonsComposable(
            // True when the filter selection step is part of the current destination's hierarchy
            onClearAll = { model.onClearAll(currentRoute?.hierarchy?.any { it.route == FiltersRoute.FilterSelection.route } == true) },
            clearAllEnabled = model.clearAllEnabled,
            onShowFilters = model::onShowFilters,
            resultsCount = model.resultsCount
        )
    }

    // This check runs during composition, so onFlowDismissed can run on any recomposition while
    // the state stays Dismissed. onNavigationHandled is called right after to acknowledge the
    // event.
    when (model.navigationState) {
        FiltersHostViewModel.NavigationState.Dismissed -> {
            onFlowDismissed()
            model.onNavigationHandled()
        }
        else -> {}
    }
}

/**
 * Bottom bar: a divider, then a row of two buttons that each take half the width.
 */
@Composable
private fun FilterFlowButtonsComposable(
    onClearAll: () -> Unit,
    clearAllEnabled: Boolean,
    onShowFilters: () -> Unit,
    resultsCount: Int,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DividerComposable()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.XX_LARGE, vertical = Dimensions.NORMAL),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The end padding here and the start padding on the other button together leave a gap
            // of twice Dimensions.NORMAL between the buttons.
            OutlinedButtonComposable(
                onClick = onClearAll,
                text = stringResource(R.string.plp_filters_clear_all),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimensions.NORMAL),
                enabled = clearAllEnabled
            )
            // resultsCount both picks the plural form and fills the number, so 1 gives the
            // singular text and 12 the plural text with 12. Locale.ROOT keeps the uppercasing free
            // of locale rules such as the Turkish dotted i.
            ButtonComposable(
                onClick = onShowFilters,
                text = pluralResource(R.plurals.filter_results, resultsCount, resultsCount).uppercase(Locale.ROOT),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Dimensions.NORMAL)
            )
        }
    }
}
