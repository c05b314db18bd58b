/*
 * Loads campaign messages from the service and maps each one to the core MessageCampaign model.
 * The full list is authorised with a bearer header whose token is read from remote config under a
 * fixed key. The published-message and by-id lookups use language, gender and country from the
 * store's current user state. None of these methods catch exceptions, so any service failure
 * reaches the caller.
 */
package com.galvitor.network.repository

import com.galvitor.core.models.campaign.MessageCampaign
import com.galvitor.firebase.remoteconfig.RemoteConfigHelper
import com.galvitor.network.models.messaging.toModel
import com.galvitor.network.service.MFService
import com.galvitor.redux.FashionStore

class CampaignMessagesRepository(
    private val service: MFService,
    private val store: FashionStore,
    private val remoteConfigHelper: RemoteConfigHelper
) {

    companion object {
        private const val BEARER = "Bearer"
    }

    suspend fun getMessages(): List<MessageCampaign> {
        val bearerToken = remoteConfigHelper.getString("messages_list_api_key")
        val bearerTokenHeader = buildAuthHeader(bearerToken)
        // A null response gives an empty list rather than null.
        return service.getCampaignMessages(bearerTokenHeader)?.map { it.toModel() }
            ?: emptyList()
    }

    suspend fun getPublishedMessage(): MessageCampaign? {
        val language = store.currentState.userState.language
        val gender = store.currentState.userState.genderString
        val countryCode = store.currentState.userState.country.isoCode
        return service.getPublishedMessage(gender, language, countryCode)?.toModel()
    }

    suspend fun getMessageById(id: String): MessageCampaign? {
        // An empty id is rejected before any request is made. A blank id such as " " is not
        // rejected and is still sent.
        if (id.isEmpty()) throw IllegalArgumentException("ID must be a non empty string")

        val language = store.currentState.userState.language

        return service.getMessageById(id, language)?.toModel()
    }

    /**
     * Joins the prefix and token with one space, so "abc" becomes "Bearer abc".
     */
    private fun buildAuthHeader(token: String) = "$BEARER $token"
}
