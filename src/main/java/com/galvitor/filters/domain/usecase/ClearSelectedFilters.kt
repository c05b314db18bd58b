/*
 * Deselects facet values held in the store's filtersState by dispatching one SetFacetSelected
 * action per selected value, optionally limited to the currently selected group. It can then
 * reload products, choosing the search manager or the product listing manager from the path of the
 * store's current url. The work runs on the main context supplied by the coroutine context
 * provider.
 */
package com.galvitor.filters.domain.usecase

import com.galvitor.core.concurrency.CoroutineContextProvider
import com.galvitor.core.models.ProductListingRequest
import com.galvitor.managers.ProductListingManagerInterface
import com.galvitor.managers.SearchManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.redux.filters.action.FilterAction
import kotlinx.coroutines.withContext

class ClearSelectedFilters(
    private val fashionStore: FashionStore,
    private val productListingManager: ProductListingManagerInterface,
    private val searchManager: SearchManagerInterface,
    private val coroutineContextProvider: CoroutineContextProvider
) {
    suspend fun execute(
        onlyClearSelectedFacet: Boolean = false,
        withReload: Boolean = true
    ) = withContext(coroutineContextProvider.main) {
        // The pairs are collected before any dispatch, so actions that change filtersState cannot
        // alter which values get cleared.
        val filters = getSelectedFilters(onlyClearSelectedFacet)

        filters
            .forEach { (groupCode, filterCode) ->
                fashionStore.dispatch(FilterAction.SetFacetSelected(groupCode, filterCode, false))
            }

        if (withReload) {
            reloadProducts()
        }
    }

    /**
     * Each pair is (group code, value code); with onlyClearSelectedFacet set, only groups whose
     * code equals filtersState.selected contribute.
     */
    private fun getSelectedFilters(onlyClearSelectedFacet: Boolean): List<Pair<String, String>> {
        val filterState = fashionStore.currentState.filtersState
        return filterState.facets
            .filter { group ->
                if (onlyClearSelectedFacet) {
                    group.code == filterState.selected
                } else {
                    true
                }
            }
            .flatMap { group ->
                group.values
                    .filter { filter ->
                        filter.selected
                    }
                    .map { filter ->
                        group.code to filter.code
                    }
            }
    }

    private fun reloadProducts() {
        val url = getProductUrl()

        // For example, "/search?q=boots" becomes "/search" and goes to the search manager, while a
        // null url becomes "" and goes to the listing branch.
        if (url.startsWith("/search")) {
            searchManager.loadSearchProducts(true, 0)
        } else {
            productListingManager.loadProducts(ProductListingRequest(url), null)
        }
    }

    private fun getProductUrl(): String {
        val url = fashionStore.currentState.url ?: ""
        // Keeps the text before the first "?"; split always returns at least one element, so index
        // 0 exists even for "".
        return url.split("?")[0]
    }
}
