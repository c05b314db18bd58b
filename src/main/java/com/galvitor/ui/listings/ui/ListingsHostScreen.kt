/*
 * Hosts the listings flow: a top app bar whose title comes from a shared TitleManager, above a
 * navigation host with a Listings destination and a Filters destination. The Listings destination
 * picks its screen from the host view model's initialRoute, and the other screens get view models
 * resolved from the same Koin scope. A back-stack listener keeps the title manager's route in step
 * with navigation, and a non-null redirect URL from the view model is passed to the caller.
 */
package com.galvitor.ui.listings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.galvitor.android.R
import com.galvitor.data.models.ListingsSpec
import com.galvitor.data.models.ListingsTitle
import com.galvitor.ui.BaseScreen
import com.galvitor.ui.compose.LoadingSpinner
import com.galvitor.ui.compose.MatchesTopAppBarComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.extensions.popToTop
import com.galvitor.ui.listings.ui.screens.ListingsScreen
import com.galvitor.ui.listings.ui.screens.NoSearchResultsScreen
import com.galvitor.ui.listings.ui.screens.UnstockedDesignerLinksScreen
import com.galvitor.ui.listings.viewmodel.ListingsHostViewModel
import com.galvitor.ui.listings.viewmodel.TitleManager

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@Composable
public fun ListingsHostScreen(
    navController: NavHostController = rememberNavController(),
    spec: ListingsSpec,
    scope: Scope,
    titleManager: TitleManager = scope.get(),
    closeResultsAndRedirect: (String) -> Unit,
) {
    val viewModel: ListingsHostViewModel = koinViewModel { parametersOf(scope) }
    // collectAsState makes the screen recompose whenever flowTitle emits a new title.
    val title = titleManager.flowTitle.collectAsState().value

    // Keep the title in step with the destination currently shown
    LaunchedEffect(navController) {
        // Only entries whose route name Route.findByName resolves update the manager; a null or
        // unknown route leaves the title as it was. currentRoute is set before restore is called
        // with the same route.
        navController.currentBackStackEntryFlow.collect { entry ->
            entry.destination.route?.let { name ->
                Route.findByName(name)?.let {
                    titleManager.currentRoute = it
                    titleManager.restore(it)
                }
            }
        }
    }

    // Keyed on the URL value read at composition, so the effect reruns only when that value
    // changes; null does nothing.
    LaunchedEffect(viewModel.redirectUrl) {
        viewModel.redirectUrl?.let { closeResultsAndRedirect(it) }
    }

    BaseScreen {
        Column {
            MatchesTopAppBarComposable(
                titleText = titleText(title),
                onNavIconClicked = viewModel::onNavIconClicked
            )
            NavHost(
                navController = navController,
                startDestination = Route.Listings.name
            ) {
                composable(route = Route.Listings.name) {
                    // Redirect shows only a spinner, while the redirectUrl effect above hands the
                    // URL on. NoSearchResults and UnstockedDesignerLinks both call popToTop(true)
                    // before navigating to Listings. Any other route shows ListingsScreen, the
                    // only view model here built with spec as well as scope.
                    when (viewModel.initialRoute) {
                        Route.NoSearchResults -> NoSearchResultsScreen(
                            onNavigateToListings = {
                                navController.popToTop(true)
                                navController.navigate(Route.Listings.name)
                            },
                            viewModel = koinViewModel { parametersOf(scope) }
                        )
                        Route.Redirect -> LoadingSpinner()
                        Route.UnstockedDesignerLinks -> UnstockedDesignerLinksScreen(
                            onNavigateToListings = {
                                navController.popToTop(true)
                                navController.navigate(Route.Listings.name)
                            },
                            viewModel = koinViewModel { parametersOf(scope) }
                        )
                        else -> ListingsScreen(
                            onNavigateToFilters = {
                                navController.navigate(Route.Filters.name)
                            },
                            viewModel = koinViewModel { parametersOf(spec, scope) }
                        )
                    }
                }
                // Dismissing filters pops back to Listings with inclusive false, so Listings stays
                // on the stack and becomes current again.
                composable(route = Route.Filters.name) {
                    FiltersHostScreen(
                        onFlowDismissed = {
                            navController.popBackStack(Route.Listings.name, false)
                        },
                        scope = scope
                    )
                }
            }
        }
    }
}

/**
 * GalviTor maps to null and Blank to an empty string, two distinct results. A Value title is
 * passed through as given, without a string resource lookup.
 */
@Composable
private fun titleText(title: ListingsTitle): String? =
    when (title) {
        ListingsTitle.Sale -> localisedStringResource(R.string.sale_title)
        ListingsTitle.Search -> localisedStringResource(R.string.search_results_title)
        ListingsTitle.GalviTor -> null
        is ListingsTitle.Value -> title.title
        ListingsTitle.Filter -> localisedStringResource(R.string.plp_filter_by)
        ListingsTitle.Blank -> ""
    }
