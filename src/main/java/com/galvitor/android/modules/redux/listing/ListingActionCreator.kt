/*
 * Fetches the private sale listing from the repository in the background and reports its progress
 * through the given dispatch callback. A loading request is dispatched first. The repository call
 * then runs on the chosen dispatcher, and the finished result is dispatched on the main
 * dispatcher. With a null dispatch the fetch still runs, but nothing is reported.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.ActionCreator
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.Loadable
import com.galvitor.data.repositories.MFRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListingActionCreator(
    private val repository: MFRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActionCreator() {

    fun getPrivateSaleListing(
        dispatch: ((Action) -> Unit)?,
        published: String = "published",
        language: String = FashionStore.state.userState.language.substring(0,2),
        country: String = FashionStore.state.userState.country.isoCode,
        platform: String = "app",
        format: String = "json",
        customerGroup: String = FashionStore.state.userState.customerGroups
    ) {
        dispatch?.invoke(SetPrivateSaleListingRequest(Loadable(true)))
        launch(defaultDispatcher) {
            val response = repository.getPrivateSaleListing(
                published, language, country, platform, format, customerGroup
            )
            withContext(Dispatchers.Main) {
                dispatch?.invoke(
                    SetPrivateSaleListingRequest(Loadable(false, false, null, response))
                )
            }
        }
    }
}
