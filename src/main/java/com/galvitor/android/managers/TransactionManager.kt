/*
 * Keeps the shopping bag in step between the server, local preferences, the Redux store and
 * tracking, using Retrofit calls that finish later on callbacks. addToCart sends a single-unit
 * add. Only when the first result succeeds does it post a bus event, track the add, dispatch
 * AddItem and refresh the cart in applicationScope. initialiseMiniBag fetches the server bag,
 * saves it as timestamped JSON, dispatches SetCartRequest and sets the tracker's item count.
 * mergeLocalCartWithServerCart sends the observed cart's lines anonymously and then calls
 * initialiseMiniBag, or calls it at once when there are no lines.
 */
package com.galvitor.android.managers

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galvitor.android.events.BagUpdatedEvent
import com.galvitor.android.models.ProductRequest
import com.galvitor.android.models.TransactionRequest
import com.galvitor.android.models.TransactionResponse
import com.galvitor.android.networking.MFService
import com.galvitor.android.utils.MatchesErrorPopup
import com.galvitor.core.models.LegacyCart
import com.galvitor.core.models.MiniBag
import com.galvitor.core.models.shoppingbag.Cart
import com.galvitor.core.models.shoppingbag.CartEntry
import com.galvitor.core.models.tracking.AddSource
import com.galvitor.managers.TransactionManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.redux.Loadable
import com.galvitor.redux.cart.AddItem
import com.galvitor.redux.cart.SetCartRequest
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.shoppingbag.domain.usecase.GetCart
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.tracking.trackers.Tracker
import com.squareup.otto.Bus
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Collaborators are resolved from Koin lazily through inject, on first use of each property.
 */
class TransactionManager : TransactionManagerInterface, KoinComponent {

    companion object {
        /**
         * Preferences key for the last fetched bag, stored as Gson JSON. saveMiniBag writes it,
         * and mergeLocalCartWithServerCart overwrites it once the stored bag has expired.
         */
        private const val PREFS_LOCAL_MINI_BAG_KEY = "LocalMiniBag"
    }

    private val bus: Bus by inject()
    private val preferences: KeyValueDatabase by inject()
    private val tracker: Tracker by inject()
    private val getCart: GetCart by inject()
    private val cartContainerStateObserver: CartContainerStateObserver by inject()
    private val applicationScope: CoroutineScope by inject()

    override fun addToCart(
        productVariantCode: String?, productBaseCode: String,
        price: String?, giftMessage: String?, source: AddSource?,
    ) {
        // Quantity is fixed at one: the string "1" goes to the server, and the number 1 goes to
        // tracking and AddItem.
        val request = TransactionRequest(productVariantCode, "1", giftMessage)

        MFService.getService().addToCart(request).enqueue(object : Callback<List<TransactionResponse>> {
            override fun onResponse(call: Call<List<TransactionResponse>>, response: Response<List<TransactionResponse>>) {
                val responses = response.body()

                // A non-2xx status or a missing body shows a server error popup with the real
                // status code, and nothing else happens.
                if (!response.isSuccessful || responses == null) {
                    MatchesErrorPopup.showServerError(response.code(), 2)
                    return
                }

                // Only the first response is checked. An empty list or a failed first item shows an
                // error popup and returns without an event, tracking or cart refresh.
                if (responses.isEmpty() || !responses[0].isSuccess) {
                    // 500 picks the add-to-bag popup; a 2xx code would show nothing.
                    MatchesErrorPopup.showServerError(500, 2)
                    return
                }

                bus.post(BagUpdatedEvent(productVariantCode))

                tracker.trackAddToCart(
                    source?.key ?: "",
                    productVariantCode ?: "",
                    productBaseCode,
                    1,
                    price ?: "",
                    source?.key ?: "",
                )
                // The store is updated right away, before the cart refresh launched below
                // finishes.
                FashionStore.instance.dispatch(AddItem(productVariantCode ?: "", 1, price ?: "", source))
                applicationScope.launch {
                    // Refresh the cart after a successful add
                    getCart.execute()
                }
            }

            // Transport failures, where no response arrived, only show a network popup and log; no
            // state changes.
            override fun onFailure(call: Call<List<TransactionResponse>>, t: Throwable) {
                MatchesErrorPopup.showNetworkError(t)
                Timber.e(t)
            }
        })
    }

    override fun initialiseMiniBag() {
        MFService.getService().getCart().enqueue(object : Callback<MiniBag> {
            override fun onResponse(call: Call<MiniBag>, response: Response<MiniBag>) {
                // A failed fetch only logs a warning, so the stored bag, the store and the tracker
                // count keep their previous values.
                if (!response.isSuccessful || response.body() == null) {
                    Timber.w("getCart onResponse unsuccessful.")
                    return
                }

                val miniBag = response.body()
                // saveMiniBag stamps dateAdded with the current time, so the stored copy records
                // when this fetch arrived.
                saveMiniBag(miniBag)

                val legacyCart = LegacyCart(miniBag!!.code, miniBag!!.guid)
                val state = Loadable(cart = legacyCart)
                FashionStore.instance.dispatch(SetCartRequest(state))

                // The count sums quantities, not lines: two lines with quantities 2 and 3 give 5.
                var count = 0
                for (line in miniBag!!.miniBagLines) {
                    count += line.quantity
                }
                tracker.numberOfCartItems = count
            }

            override fun onFailure(call: Call<MiniBag>, t: Throwable) {
                Timber.e(t)
            }
        })
    }

    override fun mergeLocalCartWithServerCart() {
        val localMiniBag = loadMiniBag()
        val cart = cartContainerStateObserver.getResourceValue()?.cart

        // A bag that is null because nothing is stored or it failed to parse also counts as
        // expired.
        if (localMiniBag.hasExpired()) {
            preferences.put(PREFS_LOCAL_MINI_BAG_KEY, "")
        }

        // A null observed cart, null entries and an empty entry list all lead straight to fetching
        // the server bag.
        if (cart.hasNoLines()) {
            initialiseMiniBag()
            return
        }

        val request = cart.toTransactionRequest()
        MFService.getService().addToCartAnonymous(request).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // This runs for any HTTP response, error statuses included. Only a transport
                // failure skips the refetch.
                initialiseMiniBag()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.e(t)
            }
        })
    }

    private fun saveMiniBag(miniBag: MiniBag?) {
        miniBag?.dateAdded = Date()

        val gson = Gson()
        val serializedBag = gson.toJson(miniBag)
        preferences.put(PREFS_LOCAL_MINI_BAG_KEY, serializedBag)
    }

    private fun loadMiniBag(): MiniBag? {
        // Malformed stored JSON is caught, logged and turned into null.
        val miniBag = preferences.getString(PREFS_LOCAL_MINI_BAG_KEY, "")
        val gson = Gson()
        return try {
            gson.fromJson(miniBag, MiniBag::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }
    }

    // A stored bag is stale after seven days
    private fun MiniBag?.hasExpired(): Boolean {
        // A missing bag or date falls back to 0, so the elapsed time spans the whole epoch and the
        // check is true.
        val millisDateAdded = this?.dateAdded?.getTime() ?: 0L
        return System.currentTimeMillis() - millisDateAdded > 604800000L
    }

    private fun Cart?.hasNoLines(): Boolean {
        return !(this?.entries?.isNotEmpty() ?: false)
    }

    /**
     * Each entry becomes one ProductRequest with its product code and its quantity as a string, so
     * entries with quantities 1 and 4 give qty "1" and "4". A null cart or null entries give a
     * request with no products.
     */
    private fun Cart?.toTransactionRequest(): TransactionRequest {
        val request = TransactionRequest()
        this?.entries?.forEach { item: CartEntry ->
            request.addProductCode(ProductRequest().apply {
                code = item.product.code
                qty = item.quantity.toString()
            })
        }
        return request
    }
}
