/*
 * Renders a paged product listing. While the view model reports loading, it shows only a centered
 * spinner. Otherwise it shows a grid with an optional designer banner, a filter and sort header,
 * and product cells fed from a paging flow. A compact header slides in above the grid when the
 * scroll checks on the shared grid state pass. Navigation is driven by the view model's
 * navigationState, which this screen acts on during composition and then reports back through
 * onNavigationHandled.
 */
package com.galvitor.ui.listings.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.extensions.hasScrolledPastIndex
import com.galvitor.ui.extensions.isScrollingUp
import com.galvitor.ui.listings.ui.composables.DesignerBannerComposable
import com.galvitor.ui.listings.ui.composables.ListingsHeaderComposable
import com.galvitor.ui.listings.ui.composables.ListingsProductComposable
import com.galvitor.ui.listings.ui.composables.ListingsScrolledHeaderComposable
import com.galvitor.ui.listings.viewmodel.ListingsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun ListingsScreen(
    onNavigateToFilters: () -> Unit,
    viewModel: ListingsViewModel = koinViewModel(),
    navigationManager: NavigationManagerInterface = get(),
) {
    // Indexing these items below, rather than peeking, is what lets Paging load further pages as
    // cells come into view.
    val productItems = viewModel.productItems.collectAsLazyPagingItems()
    // Remembered outside the loading branch, so the scroll position survives while the spinner
    // temporarily replaces the grid. The scrolled header and the sort callback both use this
    // state.
    val listState = rememberLazyGridState()
    val scope = rememberCoroutineScope()

    // UI
    if (viewModel.loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The compact header needs both conditions: the list must be scrolled past index 1 and
            // the user must be scrolling up. Scrolling down hides it again.
            val showScrolledHeader = listState.hasScrolledPastIndex(1) &&
                    listState.isScrollingUp()

            AnimatedVisibility(visible = showScrolledHeader) {
                ListingsScrolledHeaderComposable(
                    viewModel.selectedFilterCount,
                    viewModel::onShowFiltersClicked,
                    viewModel.sortMethods,
                    onSortMethodSelected = {
                        scope.launch {
                            // scrollToItem is a suspend call, so it runs in the remembered scope.
                            // The list jumps to the top before the new sort is applied. The full
                            // header's sort callback below does not scroll first.
                            listState.scrollToItem(0)
                            viewModel.onSortMethodSelected(it)
                        }
                    },
                )
            }

            // Adaptive fits as many columns as possible, each at least 170dp wide. For example, a
            // 400dp-wide grid gets two 200dp columns, and a 340dp one also gets two.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(170.dp),
                state = listState,
                verticalArrangement = Arrangement.Top
            ) {
                // This item is always emitted, even when designerBanner is null, so the fixed key
                // keeps its slot stable; it spans the full row.
                item(key = "ListingsScreen_DesignerBannerComposable", span = { GridItemSpan(maxLineSpan) }) {
                    viewModel.designerBanner?.let {
                        DesignerBannerComposable(
                            designerName = it.designerCategoryName,
                            designerDescription = it.designerDescription,
                            onSignUpForUpdatesClicked = { viewModel.onSignUpForDesignerUpdates(it.designerCategoryName) },
                            comingSoonText = viewModel.comingSoonText,
                            jpName = it.jpName,
                            koName = it.koName
                        )
                    }
                }

                // The results header is emitted only when comingSoonText is empty. Otherwise the
                // banner, which also receives that text, stands in for it.
                if (viewModel.comingSoonText.isEmpty()) {
                    item(key = "ListingsScreen_ListingsHeaderComposable", span = { GridItemSpan(maxLineSpan) }) {
                        ListingsHeaderComposable(
                            title = viewModel.headerTitle,
                            filterCount = viewModel.selectedFilterCount,
                            onShowFiltersClicked = { viewModel.onShowFiltersClicked() },
                            sortMethods = viewModel.sortMethods,
                            currentSort = viewModel.currentSort,
                            onSortMethodSelected = { viewModel.onSortMethodSelected(it) },
                            isLoading = viewModel.loading,
                            numberOfResults = viewModel.numberOfResults,
                            selectedFilterTags = viewModel.selectedFilterTags,
                            onFilterTagClicked = { viewModel.onTagSelected(it) }
                        )
                    }
                }

                // These cells have no keys, so they are identified by position. A null entry, such
                // as a placeholder for an unloaded item, renders nothing.
                items(productItems.itemCount) { index ->
                    val product = productItems[index]
                    if (product != null) {
                        ListingsProductComposable(product, onProductClicked = { viewModel.onProductClicked(it) })
                    }
                }
            }

            // This check runs on every composition. Calling onNavigationHandled after acting tells
            // the view model this navigation has already been performed.
            when (val navigationState = viewModel.navigationState) {
                is ListingsViewModel.NavigationState.Filters -> {
                    onNavigateToFilters()
                    viewModel.onNavigationHandled()
                }
                is ListingsViewModel.NavigationState.ProductDetail -> {
                    // If no intent can be built for the product code, nothing is launched, but the
                    // navigation is still reported as handled.
                    val intent = navigationManager.createProductLink(LocalContext.current, navigationState.productCode)
                    if (intent != null) {
                        LocalContext.current.startActivity(intent)
                    }
                    viewModel.onNavigationHandled()
                }
                else -> {}
            }
        }
    }
}
