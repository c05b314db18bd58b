/*
 * Sends user-activity events to a tracking service. Each public method reads the current language
 * from the store, builds an activity around a user made of the session id and, when present, the
 * customer URN, and hands it to trackActivity. trackActivity posts it with a key from remote
 * config and logs failures rather than rethrowing them. Facet clicks, product clicks and search
 * result views also attach the response id of the latest search held by the listings observer.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.data.api.services.AttraqtTrackingService
import com.galvitor.data.models.AttraqtActivity
import com.galvitor.data.models.AttraqtUser
import com.galvitor.data.models.buildAttraqtUser
import com.galvitor.data.models.buildAddToCartActivity
import com.galvitor.data.models.buildFacetClickActivity
import com.galvitor.data.models.buildPdpViewActivity
import com.galvitor.data.models.buildProductClickActivity
import com.galvitor.data.models.buildPurchaseActivity
import com.galvitor.data.models.buildRemoveFromCartActivity
import com.galvitor.data.models.buildSearchResultsViewActivity
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.usecases.GetPersistedSessionId
import com.galvitor.utils.helper.RemoteConfigHelper

class AttraqtTrackingRepository(
  private val service: AttraqtTrackingService,
  private val store: FashionStore,
  private val listingsContainerStateObserver: ListingsContainerStateObserver,
  private val remoteConfigHelper: RemoteConfigHelper,
  getPersistedSessionId: GetPersistedSessionId
) {

  /**
   * Read once at construction, so every event from this instance carries the same session id.
   */
  private val sessionId = getPersistedSessionId.execute()

  /**
   * Computed on every access, so a login or logout between events changes the ecommerce id; a
   * blank URN is sent as null rather than as an empty string.
   */
  private val attraqtUser: AttraqtUser get() {
    val customerUrn = store.currentState.userState.customerUrn
    return buildAttraqtUser(
      sessionId = sessionId,
      ecommerceId = if (customerUrn.isBlank()) null else customerUrn
    )
  }

  /**
   * Falls back to an empty string when the observer holds no resource or no search data, so events
   * sent outside a search still get a non-null id.
   */
  private fun getSearchResponseId(observer: ListingsContainerStateObserver): String {
    val resourceValue = observer.resourceValue
    return resourceValue?.searchData?.responseId ?: ""
  }

  /**
   * The tracker key is fetched on each call, and a failed send is only logged, so tracking errors
   * do not reach callers.
   */
  private suspend fun trackActivity(activity: AttraqtActivity) {
    try {
      service.sendActivity(remoteConfigHelper.getAttraqtTrackerKey(), activity)
    } catch (e: Exception) {
      MLog.log(e)
    }
  }

  suspend fun trackAddToCart(productCode: String, quantity: Int) {
    val language = store.currentState.userState.language
    trackActivity(buildAddToCartActivity(productCode, quantity, attraqtUser, language))
  }

  suspend fun trackFacetClick(facetTrackingId: String, value: String) {
    val searchResponseId = getSearchResponseId(listingsContainerStateObserver)
    val language = store.currentState.userState.language
    trackActivity(buildFacetClickActivity(facetTrackingId, value, searchResponseId, attraqtUser, language))
  }

  suspend fun trackPdpView(productCode: String) {
    val language = store.currentState.userState.language
    trackActivity(buildPdpViewActivity(productCode, attraqtUser, language))
  }

  suspend fun trackProductClick(productCode: String) {
    val searchResponseId = getSearchResponseId(listingsContainerStateObserver)
    val language = store.currentState.userState.language
    trackActivity(buildProductClickActivity(productCode, searchResponseId, attraqtUser, language))
  }

  /**
   * Passes all order fields unchanged to buildPurchaseActivity, together with the current user and
   * language.
   */
  suspend fun trackPurchase(
    productCode: String,
    orderId: String,
    quantity: Int,
    priceInPence: Int,
    currencyIso: String
  ) {
    val language = store.currentState.userState.language
    trackActivity(buildPurchaseActivity(
      productCode,
      orderId,
      quantity,
      priceInPence,
      currencyIso,
      attraqtUser,
      language
    ))
  }

  suspend fun trackRemoveFromCart(productCode: String) {
    val language = store.currentState.userState.language
    trackActivity(buildRemoveFromCartActivity(productCode, attraqtUser, language))
  }

  suspend fun trackSearchResultsView(searchQuery: String) {
    val searchResponseId = getSearchResponseId(listingsContainerStateObserver)
    val language = store.currentState.userState.language
    trackActivity(buildSearchResultsViewActivity(searchQuery, searchResponseId, attraqtUser, language))
  }

}
