/*
 * Forwards the app's tracking events to an Attraqt tracking repository. Each repository call is
 * launched as a coroutine in the application scope, so callers never wait on it. Only
 * search-results screens and the "Filter Applied" and "Product Clicked" actions are sent. Facet
 * groups are resolved to tracking ids from the current listings state. Purchases are sent as one
 * call per product, with prices converted to pence.
 */
package com.galvitor.data.models.trackers

import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.data.models.PurchaseProduct
import com.galvitor.data.models.interfaces.TrackerInterface
import com.galvitor.data.repositories.AttraqtTrackingRepository
import com.galvitor.ui.tracking.ScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AttraqtTracker(
    private val repository: AttraqtTrackingRepository,
    private val listingsContainerStateObserver: ListingsContainerStateObserver,
    private val applicationScope: CoroutineScope,
) : TrackerInterface {

    /**
     * Finds the facet whose id equals the group code in the observer's current resource value;
     * returns null when there is no value, no facets or no match.
     */
    private fun getFacetTrackingId(facetGroupCode: String): String? =
        listingsContainerStateObserver.resourceValue?.facets?.find {
            it.id == facetGroupCode
        }?.trackingId

    companion object {
        private const val PRICE_IN_PENCE_MULTIPLIER = 100
    }

    override fun trackScreen(screen: ScreenEvent) {
        if (screen is ScreenEvent.SearchResults) {
            applicationScope.launch {
                repository.trackSearchResultsView(searchQuery = screen.searchQuery)
            }
        }
    }

    override fun trackViewProduct(productCode: String) {
        applicationScope.launch {
            repository.trackPdpView(productCode = productCode)
        }
    }

    override fun trackAction(name: String, data: Map<String, Any?>?) {
        if (name == "Filter Applied" && data != null) {
            // The filter event is sent only when the facet group resolves to a non-blank tracking
            // id; otherwise it is dropped silently.
            getFacetTrackingId(data["facetGroup"] as String)?.let { trackingId ->
                if (trackingId.isNotBlank()) {
                    applicationScope.launch {
                        repository.trackFacetClick(
                            facetTrackingId = trackingId,
                            value = data["facet"] as String,
                        )
                    }
                }
            }
        } else if (name == "Product Clicked" && data != null) {
            applicationScope.launch {
                repository.trackProductClick(productCode = data["code"] as String)
            }
        }
    }

    override fun trackAddToCart(
        productName: String?,
        productCode: String,
        productBaseCode: String,
        productQuantity: Int,
        productPrice: String,
        variant: String?,
    ) {
        applicationScope.launch {
            // Sends the base code, not the variant code; name, price and variant are not passed
            // on.
            repository.trackAddToCart(
                productCode = productBaseCode,
                quantity = productQuantity,
            )
        }
    }

    override fun trackRemoveFromCart(productCode: String, quantity: Int, productPrice: String) {
        applicationScope.launch {
            // Only the product code is sent; quantity and price are ignored.
            repository.trackRemoveFromCart(
                productCode = productCode,
            )
        }
    }

    override fun trackPurchase(transactionId: String?, products: List<PurchaseProduct>) {
        // Each product gets its own launch, so the calls run independently; a missing transaction
        // id becomes an empty order id.
        products.forEach { product ->
            applicationScope.launch {
                // For example, a unit price of 2.5 gives 250 pence; toInt drops any fraction
                // rather than rounding it.
                repository.trackPurchase(
                    productCode = product.baseCode,
                    orderId = transactionId.orEmpty(),
                    quantity = product.quantity,
                    priceInPence = (product.unitPrice * PRICE_IN_PENCE_MULTIPLIER).toInt(),
                    currencyIso = product.currency,
                )
            }
        }
    }
}
