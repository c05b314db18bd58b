/*
 * Adds products to the server bag and keeps a local mini bag summary in step with it. addToCart
 * sends a one-unit request. When the first result succeeds, it posts a bus event, tracks the add,
 * dispatches AddItem to the store and refreshes the cart on the application scope; otherwise it
 * shows an error popup. initialiseMiniBag fetches the server mini bag, stores it as JSON with a
 * timestamp, dispatches its code and guid, and reports the item count.
 * mergeLocalCartWithServerCart sends the current cart's entries anonymously, then calls
 * initialiseMiniBag after any server reply, or straight away when there is nothing to send.
 */
package com.galvitor.domain.managers

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.Loadable
import com.galvitor.android.modules.redux.cart.AddItem
import com.galvitor.android.modules.redux.cart.SetCartRequest
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.data.api.responses.TransactionResponse
import com.galvitor.data.api.services.MFServiceProvider
import com.galvitor.data.exceptions.getResponseCode
import com.galvitor.data.models.LegacyCart
import com.galvitor.data.models.MiniBag
import com.galvitor.data.models.ProductRequest
import com.galvitor.data.models.TransactionRequest
import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.trackers.Tracker
import com.galvitor.data.models.tracking.AddSource
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.events.BagUpdatedEvent
import com.galvitor.domain.usecases.GetCart
import com.galvitor.utils.MatchesErrorPopup
import com.squareup.otto.Bus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection
import java.util.Date

class TransactionManager : TransactionManagerInterface, KoinComponent {

    companion object {
        /**
         * Preferences key under which saveMiniBag writes the mini bag JSON and loadMiniBag reads
         * it back; mergeLocalCartWithServerCart overwrites it once the stored bag has expired.
         */
        private const val PREFS_LOCAL_MINI_BAG_KEY = "LocalMiniBag"
    }

    /**
     * These collaborators are resolved lazily through Koin on first use; this scope runs
     * getCart.execute() after a successful add, outside the Retrofit callback.
     */
    private val applicationScope: CoroutineScope by inject()
    private val bus: Bus by inject()
    private val preferences: KeyValueDatabase by inject()
    private val tracker: Tracker by inject()
    private val getCart: GetCart by inject()
    private val cartContainerStateObserver: CartContainerStateObserver by inject()

    override fun addToCart(
        productVariantCode: String?,
        productBaseCode: String,
        price: String?,
        requestParam: String?,
        source: AddSource?
    ) {
        // The quantity is fixed at one unit per call; the tracking call and the AddItem dispatch
        // below use the same count of 1.
        val req = TransactionRequest(productVariantCode, "1", requestParam)

        MFServiceProvider.getService().addToCart(req).enqueue(object : Callback<List<TransactionResponse>> {
            override fun onFailure(call: Call<List<TransactionResponse>>, t: Throwable) {
                // A throwable that carries a response code gets the add-to-bag server popup and is
                // logged; one without a code, such as a connectivity failure, gets the network
                // popup and is not logged.
                t.getResponseCode()
                    ?.let {
                        MatchesErrorPopup.showServerError(it, MatchesErrorPopup.TYPE_ADD_TO_BAG)
                        MLog.log(t)
                    }
                    ?: run {
                        MatchesErrorPopup.showNetworkError(t)
                    }
            }

            override fun onResponse(
                call: Call<List<TransactionResponse>>,
                response: Response<List<TransactionResponse>>
            ) {
                val body = response.body()
                // All four checks must hold. A 2xx body that is empty or whose first item failed
                // shows the add-to-bag popup; other responses are dropped. Only the first
                // element's isSuccess is read.
                if (response.isSuccessful && null != body && body.isNotEmpty() && body[0].isSuccess) {
                    // A null variant code still counts as a success: tracking and the store
                    // dispatch run with an empty code, and only the bus event is skipped while an
                    // error is logged.
                    productVariantCode?.let {
                        bus.post(BagUpdatedEvent(it))
                    } ?: run {
                        MLog.e { "Attempting to add product with null variant code to basket, baseCode:$productBaseCode" }
                    }

                    tracker.trackAddToCart(
                        source?.key.orEmpty(),
                        productVariantCode.orEmpty(),
                        productBaseCode,
                        1,
                        price.orEmpty(),
                        source?.key.orEmpty()
                    )

                    // Updates the Redux store right away with one unit; the getCart call below
                    // then reloads the full cart from the server.
                    FashionStore.instance.dispatch(
                        AddItem(
                            productVariantCode.orEmpty(),
                            1,
                            price.orEmpty(),
                            source
                        )
                    )

                    applicationScope.launch {
                        getCart.execute()
                    }
                } else if (response.isSuccessful && null != body) {
                    // 500 picks the add-to-bag popup; a 2xx code would show nothing.
                    MatchesErrorPopup.showServerError(HttpURLConnection.HTTP_INTERNAL_ERROR, MatchesErrorPopup.TYPE_ADD_TO_BAG)
                }
            }
        })
    }

    override fun initialiseMiniBag() {
        // Failures are only logged, so the stored mini bag and the store state stay as they were.
        MFServiceProvider.getService().getCart().enqueue(object : Callback<MiniBag> {
            override fun onFailure(call: Call<MiniBag>, t: Throwable) {
                MLog.log(t)
            }

            override fun onResponse(call: Call<MiniBag>, response: Response<MiniBag>) {
                // Non-2xx responses and a null body are ignored without any popup or log.
                if (response.isSuccessful) {
                    response.body()?.let {
                        // Saving stamps dateAdded first, which hasExpired later measures against.
                        saveMiniBag(it)

                        FashionStore.instance.dispatch(
                            SetCartRequest(
                                Loadable(
                                    data = LegacyCart(
                                        it.code,
                                        it.guid
                                    )
                                )
                            )
                        )

                        // The count is the sum of line quantities, not the number of lines: for
                        // example, lines with 2 and 3 units give 5.
                        tracker.setNumberOfCartItems(it.miniBagLines.sumBy { line -> line.quantity })
                    }

                }
            }
        })
    }


    /**
     * Clears the stored mini bag once it has expired, sends the entries of the current cart (if any) to the
     * server and then reloads the mini bag.
     */
    override fun mergeLocalCartWithServerCart() {
        // The stored bag is read only for the expiry check; the cart to merge comes from the
        // observed container state and may be null.
        val localMiniBag: MiniBag? = loadMiniBag()
        var currentCart: Cart? = cartContainerStateObserver.resourceValue?.cart

        // A missing bag, or one without dateAdded, counts as expired because its time falls back
        // to 0.
        if (hasExpired(localMiniBag)) {
            preferences.put(PREFS_LOCAL_MINI_BAG_KEY, "")
        }

        // With nothing to merge, the anonymous request is skipped and the mini bag is refreshed
        // directly.
        if (hasNoLines(currentCart)) {
            initialiseMiniBag()

            return
        }

        // Here currentCart is non-null with at least one entry, because hasNoLines returned false.
        MFServiceProvider.getService().addToCartAnonymous(toTransactionRequest(currentCart))
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    MLog.log(t)
                }

                // The response is not inspected, so any reply, including an HTTP error status,
                // triggers a mini bag reload; only a transport failure skips it.
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    initialiseMiniBag()
                }
            })
    }

    private fun hasExpired(bag: MiniBag?): Boolean {
        val now = Date().time
        val time: Long = bag?.dateAdded?.time ?: 0

        // The threshold is 604,800,000 ms, which is seven days. The comparison is strict, so a bag
        // exactly seven days old is not yet expired.
        return now - time > 7 * 24 * 60 * 60 * 1000
    }

    /**
     * Returns true for a null cart, for null entries and for an empty entry list.
     */
    private fun hasNoLines(currentCart: Cart?): Boolean {
        return currentCart?.entries
            ?.let { it.isEmpty() }
            ?: run { true }
    }

    private fun loadMiniBag(): MiniBag? {
        val storedMiniBag = preferences.getString(PREFS_LOCAL_MINI_BAG_KEY, "")
        // Malformed JSON is logged and treated as no stored bag; other exceptions from Gson
        // propagate to the caller.
        return try {
            Gson().fromJson(storedMiniBag, MiniBag::class.java)

        } catch (exception: JsonSyntaxException) {
            MLog.log(exception)
            null
        }
    }

    private fun saveMiniBag(bag: MiniBag?) {
        // Mutates the passed bag, so the timestamp ends up both in the serialised JSON and on the
        // object the caller holds.
        bag?.dateAdded = Date()
        preferences.put(PREFS_LOCAL_MINI_BAG_KEY, Gson().toJson(bag))
    }

    private fun toTransactionRequest(cart: Cart?): TransactionRequest {
        // Each cart entry becomes one ProductRequest with its product code and its quantity as a
        // string; a null cart or null entries give a request with no products.
        val request = TransactionRequest()

        cart?.entries?.let {
            for (entry in it) {
                val productRequest = ProductRequest()
                productRequest.setCode(entry.product.code)
                productRequest.setQty(entry.quantity.toString())
                request.addProductCode(productRequest)
            }
        }

        return request
    }
}
