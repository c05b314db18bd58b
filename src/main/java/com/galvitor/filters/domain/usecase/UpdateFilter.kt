/*
 * Applies one facet selection change to the store and then reloads products, all on the main
 * coroutine context. The stored URL, stripped of its query, picks the loader. Paths starting with
 * "/search" use the search manager, and every other path, including an empty one, goes to the
 * product listing manager.
 */
package com.galvitor.filters.domain.usecase

import com.galvitor.core.concurrency.CoroutineContextProvider
import com.galvitor.core.models.ProductListingRequest
import com.galvitor.managers.ProductListingManagerInterface
import com.galvitor.managers.SearchManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.redux.filters.action.FilterAction
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.withContext

class UpdateFilter(
    private val fashionStore: FashionStore,
    private val productListingManager: ProductListingManagerInterface,
    private val searchManager: SearchManagerInterface,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    suspend fun execute(facetGroupCode: String, facetCode: String, selected: Boolean, job: CompletableJob? = null) {
        withContext(coroutineContextProvider.main) {
            fashionStore.dispatch(FilterAction.SetFacetSelected(facetGroupCode, facetCode, selected))
            val url = getProductUrl()
            if (url.startsWith("/search")) {
                searchManager.loadSearchProducts(true, 0, job)
            } else {
                productListingManager.loadProducts(
                    ProductListingRequest(url),
                    job = job
                )
            }
        }
    }

    // url without its query string
    private fun getProductUrl(): String {
        // The ? is escaped because split takes a regex here; "/shop/shoes?page=2" yields
        // "/shop/shoes", and a URL without ? comes back whole.
        return (fashionStore.currentState.url ?: "").split("\\?".toRegex()).toTypedArray()[0]
    }

}
