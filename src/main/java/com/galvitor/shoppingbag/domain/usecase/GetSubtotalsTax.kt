/*
 * Fetches the subtotal tax for the store's current country and language. It publishes the result
 * through the subtotals tax state as Loading, then Success or Error.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.redux.FashionStore
import com.galvitor.redux.countryParameter
import com.galvitor.redux.languageParameter
import com.galvitor.repositories.SubtotalsTaxRepository
import com.galvitor.state.SubtotalsTaxModifier
import com.galvitor.state.SubtotalsTaxObserver
import com.galvitor.state.containers.Resource

import timber.log.Timber

class GetSubtotalsTax(
    private val store: FashionStore,
    private val repository: SubtotalsTaxRepository,
    private val stateObserver: SubtotalsTaxObserver,
    private val stateModifier: SubtotalsTaxModifier
) {

    suspend fun execute() {
        // The previous value is kept so that Loading and Error still hold the last known tax.
        val data = stateObserver.getResourceValue()
        stateModifier.update(Resource.Loading(data))
        try {
            val countryCode = store.countryParameter
            val languageCode = store.languageParameter
            val tax = repository.getSubtotalsTax(countryCode, languageCode)
            // Success holds only the newly fetched tax, while the catch branch below keeps the
            // earlier data in Error.
            stateModifier.update(Resource.Success(tax))
        } catch (e: Exception) {
            Timber.e(e)
            stateModifier.update(Resource.Error(e, data))
        }
    }
}
