/*
 * Shows product recommendations on a product detail page: loadRecommendations starts a fetch, and
 * results return through the observed recommendations state rather than from the call. Only
 * non-empty successes reach the view, cut to the first ten. Taps on a recommended product are
 * posted to the event bus as a ProductSelectedEvent.
 */
package com.galvitor.ui.presenters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvitor.android.modules.state.containers.RecommendationsStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.RecommendedProduct
import com.galvitor.domain.events.ProductSelectedEvent
import com.galvitor.domain.usecases.GetRecommendations
import com.galvitor.ui.base.BasePresenter
import com.galvitor.ui.views.productdetail.ProductMatchesGalleryView
import kotlinx.coroutines.launch
import com.squareup.otto.Bus
import kotlin.math.min

class ProductMatchesGalleryPresenter(
  private val view: ProductMatchesGalleryView,
  recommendationsStateObserver: RecommendationsStateObserver,
  private val getRecommendations: GetRecommendations,
  private val bus: Bus
): BasePresenter(view) {

  private val recommendedProductsObserver = Observer<Resource<List<RecommendedProduct>>> {
    when (it) {
      is Resource.Success -> {
        // An empty or non-success result leaves whatever the view already shows.
        if (it.data.isNotEmpty()) {
          // Show at most 10 recommendations
          val endIndex = min(10, it.data.size)
          // For example 25 results give endIndex 10, and 4 results give 4.
          val data = it.data.subList(0, endIndex)
          view.showRecommendations(data)
        }
      }
      else -> {}
    }
  }

  /**
   * Last requested code, so repeated calls for the same product don't fetch again.
   */
  private var previousProductCode = ""

  init {
    recommendationsStateObserver.data.observe(view.lifecycleOwner, recommendedProductsObserver)
  }

  override fun onStart(owner: LifecycleOwner) {}
  override fun onStop(owner: LifecycleOwner) {}

  fun loadRecommendations(productCode: String) {
    // The code is recorded before the fetch starts, so calling again with the same code doesn't
    // retry a fetch that failed.
    if (productCode != previousProductCode) {
      previousProductCode = productCode
      launch {
        getRecommendations.execute(productCode)
      }
    }
  }

  fun onProductSelected(productCode: String) {
    // Handling of the selection is left to whichever subscriber receives the event.
    bus.post(ProductSelectedEvent(productCode))
  }
}
