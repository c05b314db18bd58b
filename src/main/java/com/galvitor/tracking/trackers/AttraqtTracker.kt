/*
 * Sends analytics events to a tracking repository, each as a coroutine launched in the supplied
 * application scope, so callers never wait on the network call. Filter events need a lookup first:
 * the facet group code is matched against the facets in the current search state to find its
 * tracking id. Other events pass some of their arguments straight through to the matching
 * repository call.
 */
package com.galvitor.tracking.trackers

import com.galvitor.network.repositories.AttraqtTrackingRepository
import com.galvitor.state.containers.SearchStateObserver
import com.galvitor.tracking.ScreenEvent
import com.galvitor.tracking.interfaces.TrackerInterface
import com.galvitor.tracking.models.PurchaseProduct
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AttraqtTracker(
    private val repository: AttraqtTrackingRepository,
    private val searchStateObserver: SearchStateObserver,
    private val applicationScope: CoroutineScope
) : TrackerInterface {

    override fun trackAction(name: String, data: Map<String, Any>?) {
        when {
            name == "Filter Applied" && data != null -> {
                // The facetGroup and facet entries must be Strings; a missing or differently typed
                // entry makes the cast throw before anything is launched.
                val facetIdentifier = data["facetGroup"] as String
                val facetTrackingId = getFacetTrackingId(facetIdentifier)
                // Null or blank when there is no search state, no facet with that code, or no
                // tracking id; in each case no event is sent.
                if (!facetTrackingId.isNullOrBlank()) {
                    applicationScope.launch {
                        repository.trackFacetClick(facetTrackingId, data["facet"] as String)
                    }
                }
            }
            name == "Product Clicked" && data != null -> {
                applicationScope.launch {
                    repository.trackProductClick(data["code"] as String)
                }
            }
        }
    }

    override fun trackScreen(screen: ScreenEvent) {
        if (screen is ScreenEvent.SearchResults) {
            applicationScope.launch { repository.trackSearchResultsView(screen.searchQuery) }
        }
    }

    override fun trackPurchase(transactionId: String?, products: List<PurchaseProduct>) {
        // Each purchased product is tracked with its own call.
        products.forEach { product ->
            applicationScope.launch {
                // The unit price becomes a whole number of hundredths, e.g. 4.99 * 100 rounds to
                // 499, and a null transaction id is sent as an empty string.
                repository.trackPurchase(product.baseCode, transactionId.orEmpty(), product.quantity, round(product.unitPrice * PRICE_IN_PENCE_MULTIPLIER).toInt(), product.currency)
            }
        }
    }

    override fun trackAddToCart(source: String?, productCode: String, productBaseCode: String, productQuantity: Int, productPrice: String, searchQuery: String?) {
        applicationScope.launch {
            repository.trackAddToCart(productBaseCode, productQuantity)
        }
    }

    override fun trackRemoveFromCart(productCode: String, productQuantity: Int, productPrice: String) {
        applicationScope.launch {
            repository.trackRemoveFromCart(productCode)
        }
    }

    override fun trackViewProduct(productCode: String) {
        applicationScope.launch{
            repository.trackPdpView(productCode)
        }
    }

    /**
     * Reads the search state at the moment of the call, and the first facet whose code matches is
     * used.
     */
    private fun getFacetTrackingId(facetGroupCode: String): String? = searchStateObserver
        .resourceValue
        ?.facets
        ?.firstOrNull { it.code == facetGroupCode }
        ?.trackingId

    companion object {
        private const val PRICE_IN_PENCE_MULTIPLIER = 100
    }
}
