/*
 * Launches a campaign message fetch on the application scope when the store's language or country
 * changes, and on each gender emission. Store updates reach render, which compares them with the
 * last seen values kept in two private fields. Gender emissions launch a fetch without any
 * comparison.
 */
package com.galvitor.ui.coordinator

import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.models.Gender
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.SharedPreferenceKeys
import com.galvitor.domain.usecases.GetCampaignMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CampaignCoordinator(
    store: FashionStore,
    private val database: KeyValueDatabase,
    private val getMessage: GetCampaignMessage,
    private val applicationScope: CoroutineScope,
    genderStateObserver: GenderStateObserver
) {
    /**
     * The starting values count as already applied, so a first state with en_GB and GBR launches
     * no fetch.
     */
    private var language = "en_GB"
    private var country = "GBR"

    init {
        store.subscribe { state, _ ->
            render(state)
        }
        genderStateObserver.data.observeForever { _: Gender ->
            applicationScope.launch {
                // Runs for each emission, including the current value delivered when observation
                // starts, if one is set.
                getMessage.execute()
            }
        }
    }

    // Invokes the block with the new value only when it differs from the current one
    private fun applyIfChanged(current: String, new: String, apply: (String) -> Unit) {
        if (current != new) {
            apply(new)
        }
    }

    private fun render(state: FashionState) {
        var getMessageRequired = false
        var getPreviewMessageRequired = false

        // A language change sets both flags, while a country change sets only getMessageRequired.
        applyIfChanged(language, state.userState.language) {
            language = it
            getMessageRequired = true
            getPreviewMessageRequired = true
        }
        applyIfChanged(country, state.userState.country.isoCode) {
            country = it
            getMessageRequired = true
        }

        // The preview ID is read on every render, even when neither value changed.
        val previewId = database.getString(SharedPreferenceKeys.Campaign.MESSAGE_PREVIEW_ID)
        if (getPreviewMessageRequired && previewId.isNotEmpty()) {
            applicationScope.launch {
                getMessage.execute()
            }
        } else if (getMessageRequired) {
            applicationScope.launch {
                getMessage.execute()
            }
        }
    }
}
