/*
 * Shows recommendations for a product in a gallery view and forwards selections as bus events. An
 * observer on the recommendations container, bound to the view's lifecycle owner, passes only
 * non-empty Success results to the view. loadRecommendations starts the use case in a coroutine
 * unless the code repeats the last request.
 */
package com.galvitor.android.presenters

import androidx.lifecycle.Observer
import com.fenlera.listings.models.RecommendedProduct
import com.galvitor.android.events.ProductSelectedEvent
import com.galvitor.android.views.productdetail.ProductMatchesGalleryView
import com.galvitor.core.base.BasePresenter
import com.galvitor.listings.domain.usecase.GetRecommendations
import com.galvitor.state.containers.RecommendationsStateObserver
import com.galvitor.state.containers.Resource
import com.squareup.otto.Bus
import kotlinx.coroutines.launch
import kotlin.math.min

class ProductMatchesGalleryPresenter(private val view: ProductMatchesGalleryView,
                                     recommendationsStateObserver: RecommendationsStateObserver,
                                     private val getRecommendations: GetRecommendations,
                                     private val bus: Bus) : BasePresenter(view) {

    // Shows at most the first 10 recommendations
    private val recommendedProductsObserver = Observer<Resource<List<RecommendedProduct>>> { produceState ->
        if(produceState is Resource.Success && produceState.data.isNotEmpty()) {
            // min keeps subList in range when fewer than ten items arrive, e.g. 4 items gives
            // subList(0, 4).
            view.showRecommendations(produceState.data.subList(0, min(10, produceState.data.size)))
        }
    }

    private var previousProductCode = ""

    init {
        recommendationsStateObserver.data.observe(view.getLifecycleOwner(), recommendedProductsObserver)
    }

    fun loadRecommendations(productCode: String) {
        if(productCode != previousProductCode) {
            // The code is stored before the launch, so a later call with the same code is skipped
            // even if this request failed.
            previousProductCode = productCode
            launch {
                getRecommendations.execute(productCode)
            }
        }
    }

    fun onProductSelected(productCode: String) {
        bus.post(ProductSelectedEvent(productCode))
    }
}
