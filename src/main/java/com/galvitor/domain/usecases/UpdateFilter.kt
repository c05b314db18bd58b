/*
 * Changes the selection of one facet filter and reloads products for the page now shown. execute
 * runs on the main context from coroutineContextProvider. It dispatches SetFacetSelected to the
 * store, reads the store's current URL and sends the reload to either the search manager or the
 * product listing manager, passing the optional job through.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.filters.action.FilterAction
import com.galvitor.data.common.concurrency.CoroutineContextProvider
import com.galvitor.data.models.ProductListingRequest
import com.galvitor.domain.managers.ProductListingManagerInterface
import com.galvitor.domain.managers.SearchManagerInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class UpdateFilter(private val fashionStore: FashionStore,
                   private val productListingManager: ProductListingManagerInterface,
                   private val searchManager: SearchManagerInterface,
                   private val coroutineContextProvider: CoroutineContextProvider) {

    private val productUrl: String
        get() {
            val url = fashionStore.currentState.url.orEmpty()
            // Drops the query string, so "/search?q=bag" gives "/search"; a null or "?"-free URL
            // still splits into at least one element, so index 0 always exists.
            return url.split("?")[0]
        }

    suspend fun execute(facetGroupCode: String,
                        facetCode: String,
                        selected: Boolean,
                        job: Job? = null) {
        withContext(coroutineContextProvider.main) {
            fashionStore.dispatch(FilterAction.SetFacetSelected(facetGroupCode, facetCode, selected))

            val productUrl = productUrl
            // Any URL containing "/search" anywhere takes this branch, calling the search manager
            // with true and 0; every other URL is sent as a ProductListingRequest.
            if (productUrl.contains("/search")) {
                searchManager.loadSearchProducts(true, 0, job)
            } else {
                val productListingRequest = ProductListingRequest(productUrl)
                productListingManager.loadProducts(productListingRequest, job)
            }
        }
    }

}
