/*
 * Builds analytics activities for search result views, product detail views, product and facet
 * clicks, cart changes and purchases, and sends each through AttraqtTrackingService. Every public
 * method reads the current language from the store and passes the built activity to trackActivity.
 * The search-linked events (results view, product click, facet click) also read the responseId of
 * the latest search. trackActivity reads the tracker key at send time and swallows any failure.
 * The user attached to each event pairs a session id, fixed when the repository is built, with a
 * customer URN read afresh on every event.
 */
package com.galvitor.network.repositories

import com.galvitor.firebase.remoteconfig.RemoteConfigHelper
import com.galvitor.network.models.attraqt.AttraqtActivity
import com.galvitor.network.models.attraqt.AttraqtUser
import com.galvitor.network.models.attraqt.buildAttraqtUser
import com.galvitor.network.models.attraqt.buildAddToCartActivity
import com.galvitor.network.models.attraqt.buildFacetClickActivity
import com.galvitor.network.models.attraqt.buildPdpViewActivity
import com.galvitor.network.models.attraqt.buildProductClickActivity
import com.galvitor.network.models.attraqt.buildPurchaseActivity
import com.galvitor.network.models.attraqt.buildRemoveFromCartActivity
import com.galvitor.network.models.attraqt.buildSearchResultsViewActivity
import com.galvitor.network.services.AttraqtTrackingService
import com.galvitor.redux.FashionStore
import com.galvitor.sharedpreferences.usecase.GetPersistedSessionId
import com.galvitor.state.containers.SearchStateObserver

import timber.log.Timber

class AttraqtTrackingRepository(
    private val service: AttraqtTrackingService,
    private val store: FashionStore,
    private val searchStateObserver: SearchStateObserver,
    private val remoteConfigHelper: RemoteConfigHelper,
    getPersistedSessionId: GetPersistedSessionId
) {

    /**
     * Read once per repository instance, so every event sent by this instance carries the same
     * session id even if the persisted value changes later.
     */
    private val sessionId: String = getPersistedSessionId.execute()

    /**
     * A getter with no backing field, recomputed on each access, so a login or logout between two
     * events shows up in the second one.
     */
    private val attraqtUser: AttraqtUser
        get() {
            // ifBlank turns an empty or whitespace-only URN, such as "" or "  ", into null, so
            // buildAttraqtUser receives null rather than a blank string for a customer without a
            // URN.
            val customerUrn =
                store.currentState.userState.customerUrn.ifBlank { null }
            return buildAttraqtUser(sessionId, customerUrn)
        }

    suspend fun trackSearchResultsView(searchQuery: String) {
        // The responseId of whatever search state is current. It becomes an empty string, not
        // null, when no search data has loaded.
        val responseId = searchStateObserver.resourceValue?.searchData?.responseId.orEmpty()
        val lang = store.currentState.userState.language
        trackActivity(
            buildSearchResultsViewActivity(
                searchQuery = searchQuery,
                responseId = responseId,
                user = attraqtUser,
                lang = lang
            )
        )
    }

    suspend fun trackPdpView(productCode: String) {
        val lang = store.currentState.userState.language
        trackActivity(
            buildPdpViewActivity(
                productCode = productCode,
                user = attraqtUser,
                lang = lang
            )
        )
    }

    suspend fun trackProductClick(productCode: String) {
        // Uses the same search responseId as the results view, so a click can only be tied to a
        // search if search data is still held when the click is tracked.
        val responseId = searchStateObserver.resourceValue?.searchData?.responseId.orEmpty()
        val lang = store.currentState.userState.language
        trackActivity(
            buildProductClickActivity(
                productCode = productCode,
                responseId = responseId,
                user = attraqtUser,
                lang = lang
            )
        )
    }

    suspend fun trackFacetClick(facetTrackingId: String, value: String) {
        val responseId = searchStateObserver.resourceValue?.searchData?.responseId.orEmpty()
        val lang = store.currentState.userState.language
        trackActivity(
            buildFacetClickActivity(
                facetTrackingId = facetTrackingId,
                value = value,
                responseId = responseId,
                user = attraqtUser,
                lang = lang
            )
        )
    }

    suspend fun trackAddToCart(productCode: String, quantity: Int) {
        val lang = store.currentState.userState.language
        trackActivity(
            buildAddToCartActivity(
                productCode = productCode,
                quantity = quantity,
                user = attraqtUser,
                lang = lang
            )
        )
    }

    suspend fun trackRemoveFromCart(productCode: String) {
        val lang = store.currentState.userState.language
        trackActivity(
            buildRemoveFromCartActivity(
                productCode = productCode,
                user = attraqtUser,
                lang = lang
            )
        )
    }

    /**
     * priceInPence and currencyIso are passed through unchanged, so any unit or currency
     * conversion has to happen before this call.
     */
    suspend fun trackPurchase(
        productCode: String,
        orderId: String,
        quantity: Int,
        priceInPence: Int,
        currencyIso: String
    ) {
        val lang = store.currentState.userState.language
        trackActivity(
            buildPurchaseActivity(
                productCode = productCode,
                orderId = orderId,
                quantity = quantity,
                priceInPence = priceInPence,
                currencyIso = currencyIso,
                user = attraqtUser,
                lang = lang
            )
        )
    }

    // Tracking failures are logged and never propagated to the caller.
    private suspend fun trackActivity(activity: AttraqtActivity) {
        try {
            // The key is fetched on every send rather than cached, so a changed remote config
            // value reaches the next event without a new repository.
            val key: String =
                remoteConfigHelper.getString("attraqt_tracker_key")
            service.sendActivity(trackerKey = key, activity = activity)
        } catch (e: Exception) {
            // Only the log records the failure. The suspend function returns normally, so callers
            // cannot tell whether an event was delivered.
            Timber.e(e)
        }
    }
}
