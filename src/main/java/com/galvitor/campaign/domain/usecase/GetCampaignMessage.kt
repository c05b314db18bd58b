/*
 * Publishes the current campaign message through the state modifier. It sets Loading first, then
 * Success with the message fetched by a stored preview id. If that lookup throws
 * IllegalArgumentException, it uses the published message instead. Otherwise it sets Error with
 * the exception.
 */
package com.galvitor.campaign.domain.usecase

import com.galvitor.core.models.campaign.MessageCampaign
import com.galvitor.core.models.exceptions.CampaignException
import com.galvitor.network.repository.CampaignMessagesRepository
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.state.containers.CampaignMessageResourceModifier
import com.galvitor.state.containers.Resource
import timber.log.Timber

class GetCampaignMessage(
    private val repository: CampaignMessagesRepository,
    private val database: KeyValueDatabase,
    private val stateModifier: CampaignMessageResourceModifier
) {

    suspend fun execute() {
        stateModifier.update(Resource.Loading())

        try {
            val campaignMessagePreviewId =
                database.getString("campaign_message_preview_id")

            // The elvis covers whichever branch ran. A null preview result does not fall back to
            // the published message; it ends as NoAvailableMessageException, the same as a null
            // published one.
            val campaignMessage = try {
                getPreviewMessage(campaignMessagePreviewId)
            } catch (ex: IllegalArgumentException) {
                getPublishedMessage()
            } ?: throw CampaignException.NoAvailableMessageException

            stateModifier.update(Resource.Success(campaignMessage))
        } catch (ex: Exception) {
            stateModifier.update(Resource.Error(ex))
            Timber.e(ex)
        }
    }

    private suspend fun getPublishedMessage(): MessageCampaign? {
        return repository.getPublishedMessage()
    }

    private suspend fun getPreviewMessage(campaignMessagePreviewId: String): MessageCampaign? {
        return repository.getMessageById(campaignMessagePreviewId)
    }
}
