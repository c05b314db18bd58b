/*
 * Shows a product listing as a two-column grid whose first, full-width item is a header with the
 * title, selected filter count and sort options, followed by one cell per product from the view
 * model. One lazy list state drives both the grid's scrolling and whether a compact header
 * animates in above the grid. Clicks on filters, sort methods and products go to the view model.
 * The screen then reads the model's navigationState and either calls the filters callback or
 * starts a product activity.
 */
package com.galvitor.listings.feature.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.GridItemSpan
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.galvitor.core.ui.extensions.hasScrolledPastIndex
import com.galvitor.core.ui.extensions.isScrollingUp
import com.galvitor.listings.feature.ui.composables.ListingsHeaderComposable
import com.galvitor.listings.feature.ui.composables.ListingsProductComposable
import com.galvitor.listings.feature.ui.composables.ListingsScrolledHeaderComposable
import com.galvitor.listings.feature.viewmodel.ListingsViewModel
import com.galvitor.managers.NavigationManagerInterface
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

@Composable
fun ListingsScreen(
    onNavigateToFilters: () -> Unit,
    model: ListingsViewModel = getViewModel(),
    nmi: NavigationManagerInterface = get()
) {
    // The grid and the toolbar condition share this state, so the toolbar reacts to the grid's
    // scroll position.
    val lazyColumnListState = rememberLazyListState()
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The compact header appears only when both checks on the grid state hold, so it stays
        // hidden while the full header at index 0 is considered in view.
        val showToolbar = lazyColumnListState.hasScrolledPastIndex(0) &&
            lazyColumnListState.isScrollingUp()

        AnimatedVisibility(showToolbar) {
            ListingsScrolledHeaderComposable(
                model.selectedFilterCount,
                model::onShowFiltersClicked,
                model.sortMethods,
                model::onSortMethodSelected
            )
        }

        LazyVerticalGrid(
            cells = GridCells.Fixed(2),
            state = lazyColumnListState
        ) {
            // Spanning both columns gives the header a row of its own; with 5 products the grid
            // has the header row plus 3 product rows, the last holding one cell.
            item(span = { GridItemSpan(2) }) {
                ListingsHeaderComposable(
                    model.headerTitle,
                    model.selectedFilterCount,
                    model::onShowFiltersClicked,
                    model.sortMethods,
                    model::onSortMethodSelected
                )
            }
            val products = model.products
            // Each cell gets the product at its index, so the cell count always matches
            // products.size.
            this.items(products.size) {
                ListingsProductComposable(products[it], model::onProductClicked)
            }
        }
    }

    val navigationState = model.navigationState
    // This runs on every recomposition, so each branch calls onNavigationHandled; while the state
    // stays set, each pass would repeat the navigation.
    when (navigationState) {
        is ListingsViewModel.NavigationState.Filters -> {
            onNavigateToFilters()
            model.onNavigationHandled()
        }
        is ListingsViewModel.NavigationState.ProductDetail -> {
            // When createProductLink returns null, no activity starts, but the navigation is still
            // marked handled.
            nmi.createProductLink(LocalContext.current, navigationState.productCode)?.let {
                LocalContext.current.startActivity(it)
            }
            model.onNavigationHandled()
        }
        else -> {}
    }
}
