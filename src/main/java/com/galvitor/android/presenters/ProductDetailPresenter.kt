/*
 * Fills the product detail view from the cached search results instead of fetching the product.
 * This happens only when the screen came from search and the new search API is enabled.
 */
package com.galvitor.android.presenters

import com.galvitor.android.views.products.ProductDetailView
import com.galvitor.core.base.BasePresenter
import com.galvitor.search.domain.usecase.ShouldUseNewSearchApi
import com.galvitor.state.containers.SearchStateObserver

class ProductDetailPresenter(
        private val view: ProductDetailView,
        private val openedViaSearch: Boolean,
        private val shouldUseNewSearchApi: ShouldUseNewSearchApi,
        private val searchStateObserver: SearchStateObserver
) : BasePresenter(view) {

    fun loadProductDetails(productCode: String) {
        // Outside that case, or with no cached results or no listing whose code matches, nothing
        // is shown.
        if (openedViaSearch && shouldUseNewSearchApi.execute()) {
            searchStateObserver.resourceValue?.results?.firstOrNull { productListing ->
                productListing.code == productCode
            }?.let { productListing ->
                view.showProductDetails(productListing)
            }
        }
    }
}
