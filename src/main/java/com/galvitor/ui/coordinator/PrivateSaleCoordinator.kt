/*
 * Fetches the private sale again whenever the user's language, country ISO code or customer groups
 * change in the store. Each store update runs render. Render compares the three cached values with
 * the new state and overwrites any that differ. If at least one changed, it launches
 * GetPrivateSale once on the application scope.
 */
package com.galvitor.ui.coordinator

import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.domain.usecases.GetPrivateSale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PrivateSaleCoordinator(
    store: FashionStore,
    private val getPrivateSale: GetPrivateSale,
    private val applicationScope: CoroutineScope
) {
    /**
     * Because of these starting values, a first state with GBR, en_GB and null groups starts no
     * fetch.
     */
    private var country: String = "GBR"
    private var language: String = "en_GB"
    private var customerGroups: String? = null

    init {
        store.subscribe { state, _ -> render(state) }
    }

    private fun <T> applyIfChanged(current: T, new: T, block: (T) -> Unit) {
        if (current != new) {
            block(new)
        }
    }

    private fun render(state: FashionState) {
        var privateSaleRequired = false

        applyIfChanged(this.language, state.userState.language) {
            language = it
            privateSaleRequired = true
        }

        applyIfChanged(this.country, state.userState.country.isoCode) {
            country = it
            privateSaleRequired = true
        }

        applyIfChanged(this.customerGroups, state.userState.customerGroups) {
            customerGroups = it
            privateSaleRequired = true
        }

        if (privateSaleRequired) {
            applicationScope.launch { getPrivateSale.execute() }
        }
    }
}
