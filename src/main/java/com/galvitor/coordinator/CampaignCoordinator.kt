/*
 * Fetches the campaign message whenever the store's user gender, language or country differs from
 * the copy cached here. Each store update runs render, which refreshes the cached values and
 * launches at most one GetCampaignMessage call on the application scope.
 */
package com.galvitor.coordinator

import com.galvitor.campaign.domain.usecase.GetCampaignMessage
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import com.galvitor.sharedpreferences.KeyValueDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coordinates requests for the [GetCampaignMessage] UseCase.
 */
class CampaignCoordinator(
    store: FashionStore,
    private val database: KeyValueDatabase,
    private val getMessage: GetCampaignMessage,
    private val applicationScope: CoroutineScope
) {

    /**
     * These defaults are only the starting cache, so the first state with a non-empty gender, or a
     * different language or country, triggers a fetch.
     */
    var gender = ""
    var language = "en"
    var country = "GBR"

    init {
        store.subscribe { newState, _ -> render(newState) }
    }

    private fun render(state: FashionState) {
        var localsChanged = false
        var previewChanged = false

        applyIfChanged(gender, state.userState.genderString) {
            gender = it
            localsChanged = true
        }

        applyIfChanged(language, state.userState.language) {
            language = it
            localsChanged = true
            previewChanged = true
        }

        applyIfChanged(country, state.userState.country.isoCode) {
            country = it
            localsChanged = true
        }

        // The preview id is read from the key-value database on every render, even when nothing
        // has changed.
        val previewId = database.getString("campaign_message_preview_id")

        // A language change sets both flags, and both branches launch the same call, so any
        // changed value leads to exactly one launch per render.
        if (previewChanged && previewId.isNotEmpty()) {
            applicationScope.launch {
                getMessage.execute()
            }
        } else if (localsChanged) {
            applicationScope.launch {
                getMessage.execute()
            }
        }
    }

    private fun applyIfChanged(old: String, current: String, action: (String) -> Unit) {
        if (old != current) {
            action(current)
        }
    }
}
