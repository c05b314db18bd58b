/*
 * Fetches private sale listings from the repository on a background dispatcher and reports
 * progress as SetPrivateSaleListingRequest actions: a loading marker first, then the fetched
 * listing, posted back on the main dispatcher.
 */
package com.galvitor.redux.listing

import com.galvitor.core.models.PrivateSaleListing
import com.galvitor.redux.Action
import com.galvitor.redux.ActionCreator
import com.galvitor.redux.FashionStore
import com.galvitor.redux.Loadable
import com.galvitor.repositories.MFRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListingActionCreator(
    private val repository: MFRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActionCreator() {

    /**
     * Defaults read the store's user state when the call is made; language keeps only its first
     * two characters, and substring throws if it is shorter than two.
     */
    fun getPrivateSaleListing(
        dispatcher: ((Action) -> Unit)?,
        published: String = "published",
        language: String = FashionStore.state.userState.language.substring(0, 2),
        country: String = FashionStore.state.userState.country.isoCode,
        platform: String = "app",
        format: String = "json",
        customerGroup: String = FashionStore.state.userState.customerGroups
    ) {
        // Dispatched synchronously before the fetch starts, so listeners see the loading state
        // first.
        dispatcher?.invoke(SetPrivateSaleListingRequest(Loadable(true)))
        launch(defaultDispatcher) {
            val privateSale: PrivateSaleListing =
                repository.getPrivateSaleListing(
                    published,
                    language,
                    country,
                    platform,
                    format,
                    customerGroup
                )
            // Switching to Main delivers the result on the main thread; with a null dispatcher
            // both actions are skipped but the fetch still runs.
            withContext(Dispatchers.Main) {
                dispatcher?.invoke(SetPrivateSaleListingRequest(Loadable(false, false, null, privateSale)))
            }
        }
    }
}
