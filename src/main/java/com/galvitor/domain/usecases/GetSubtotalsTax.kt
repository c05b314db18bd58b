/*
 * Loads subtotal tax data for the store's current country and language into shared state. invoke
 * publishes Loading with the previous value and then Success with the fresh data. On any exception
 * it logs it and publishes Error that still carries the previous value, so observers keep the old
 * data.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.getCountryParameter
import com.galvitor.android.modules.redux.getLanguageParameter
import com.galvitor.android.modules.state.SubtotalsTaxModifier
import com.galvitor.android.modules.state.SubtotalsTaxObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.repositories.SubtotalsTaxRepository
import com.galvitor.data.utilities.logging.MLog

class GetSubtotalsTax
constructor(
    private val store: FashionStore,
    private val repository: SubtotalsTaxRepository,
    private val stateObserver: SubtotalsTaxObserver,
    private val stateModifier: SubtotalsTaxModifier
) {

    operator fun invoke() {
        // May be null on the first load, and is passed to Loading and Error as it is.
        val oldData = stateObserver.resourceValue
        stateModifier.update(Resource.Loading(oldData))
        try {
            val data = repository.getSubtotalsTax(store.getCountryParameter(), store.getLanguageParameter())
            stateModifier.update(Resource.Success(data))
        } catch (e: Exception) {
            MLog.log(e)
            stateModifier.update(Resource.Error(e, oldData))
        }
    }
}
