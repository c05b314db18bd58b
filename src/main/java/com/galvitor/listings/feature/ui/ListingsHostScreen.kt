/*
 * Lays out a top app bar above a NavHost that switches between the listings screen and the filters
 * host, starting on listings. The view model supplies the bar title and handles taps on the menu
 * icon. Both destination lambdas share one controller, so their navigate and pop calls act on a
 * single back stack.
 */
package com.galvitor.listings.feature.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.galvitor.core.ui.BaseScreen
import com.galvitor.core.ui.compose.MatchesTopAppBar
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.listings.feature.R
import com.galvitor.listings.feature.ui.screens.ListingsScreen
import com.galvitor.listings.feature.viewmodel.ListingsHostViewModel

import org.koin.androidx.compose.getViewModel

/**
 * Main wrapper
 * Includes the TopAppBar and hosts the navigation between listings and filters.
 */
@Composable
fun ListingsHostScreen(
    controller: NavHostController = rememberNavController(),
    model: ListingsHostViewModel = getViewModel()
) {

    BaseScreen {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is read from the model each time this recomposes, and taps on the menu
            // icon go to onNavIconClicked.
            MatchesTopAppBar(
                model.getScreenTitle(),
                Icons.Filled.Menu,
                localisedStringResource(id = R.string.app_bar_menu_icon_content_description),
                model::onNavIconClicked
            )
            NavHost(navController = controller, startDestination = ListingsRoute.Listings.route) {
                composable(ListingsRoute.Listings.route) {
                    // Opening filters pushes the filters route on top of the listings entry.
                    ListingsScreen({ controller.navigate(ListingsRoute.Filters.route) })
                }

                composable(ListingsRoute.Filters.route) {
                    // Passing false as the inclusive flag pops back to the listings entry but
                    // keeps it, so listings shows again and the stack is not left empty.
                    FiltersHostScreen({ controller.popBackStack(ListingsRoute.Listings.route, false) })
                }
            }

        }
    }
}
