/*
 * Deselects filter values in the redux filters state by dispatching one action per selected value,
 * then optionally reloads products for the current page. execute switches to the main context and
 * gathers facet and value code pairs from either all facet groups or only the group whose code
 * equals the selected one. It dispatches SetFacetSelected with false for each pair, then chooses a
 * search or listing reload from the url path.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.filters.action.FilterAction
import com.galvitor.data.common.concurrency.CoroutineContextProvider
import com.galvitor.data.models.Facet
import com.galvitor.data.models.FacetGroup
import com.galvitor.data.models.ProductListingRequest
import com.galvitor.domain.managers.ProductListingManagerInterface
import com.galvitor.domain.managers.SearchManagerInterface
import kotlinx.coroutines.withContext

class ClearSelectedFilters(
        private val fashionStore: FashionStore,
        private val productListingManager: ProductListingManagerInterface,
        private val searchManager: SearchManagerInterface,
        private val coroutineContextProvider: CoroutineContextProvider
) {
    // current url without its query part
    private val productUrl: String
        get() = (fashionStore.currentState.url ?: "").split("?")[0]

    /**
     * Pairs are collected up front into a separate list, so the later dispatches do not change
     * what is iterated; an empty list means nothing is dispatched.
     */
    private fun getSelectedFilters(onlyClearSelectedFacet: Boolean): List<Pair<String, String>> {
        val listFilters = arrayListOf<Pair<String, String>>()

        val facets = fashionStore.currentState.filtersState.facets

        (if (onlyClearSelectedFacet) {
            facets.filter { it.code == fashionStore.currentState.filtersState.selected }
        } else {
            facets
        }).forEach { group ->
            listFilters.addAll(group.values.filter { it.selected }.map { Pair(group.code, it.code) })
        }

        return listFilters
    }

    private fun reloadProducts() {
        val url = productUrl

        // A path containing /search reloads search page 0. Any other url goes through the product
        // listing manager, including an empty one when the state url is null.
        if (url.contains("/search")) {
            searchManager.loadSearchProducts(true, 0)
        } else {
            productListingManager.loadProducts(ProductListingRequest(url), null)
        }
    }

    suspend fun execute(onlyClearSelectedFacet: Boolean = false, withReload: Boolean = true) {
        withContext(coroutineContextProvider.main) {
            getSelectedFilters(onlyClearSelectedFacet).forEach { (facetCode, facetValueCode) ->
                fashionStore.dispatch(FilterAction.SetFacetSelected(facetCode, facetValueCode, false))
            }
            if (withReload) {
                reloadProducts()
            }
        }
    }
}
