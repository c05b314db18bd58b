/*
 * Loads one campaign message into a shared resource state holder, so callers see the result only
 * through stateModifier. It publishes Loading first, then tries the preview message whose id is
 * stored locally, falls back to the published message, and ends with Success or Error. A missing
 * message is logged as expected; any other exception is logged as unexpected.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.CampaignMessageResourceModifier
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.campaign.MessageCampaign
import com.galvitor.data.models.exceptions.CampaignException
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.repositories.CampaignMessagesRepository
import com.galvitor.data.utilities.logging.MLog
import javax.inject.Inject

class GetCampaignMessage @Inject constructor(
    private val repository: CampaignMessagesRepository,
    private val database: KeyValueDatabase,
    private val stateModifier: CampaignMessageResourceModifier
) {
    private suspend fun getPreviewMessage(campaignNotificationId: String?): MessageCampaign? {
        // requireNotNull throws IllegalArgumentException when no preview id is stored, which
        // execute catches to switch to the published message.
        return repository.getMessageById(requireNotNull(campaignNotificationId))
    }

    private suspend fun getPublishedMessage(): MessageCampaign? {
        return repository.getPublishedMessage()
    }

    /**
     * Get the campaign notification by the stored preview id from API.
     * If that fails with an IllegalArgumentException, get the published CampaignNotification from API.
     */
    suspend fun execute() {
        stateModifier.update(Resource.Loading())
        try {
            val campaignNotificationId = database.getString("campaign_message_preview_id")
            val messageCampaign = try {
                getPreviewMessage(campaignNotificationId)
            } catch (e: IllegalArgumentException) {
                getPublishedMessage()
            } ?: throw CampaignException.NoAvailableMessageException
            stateModifier.update(Resource.Success(messageCampaign))
        } catch (e: CampaignException.NoAvailableMessageException) {
            stateModifier.update(Resource.Error(e))
            MLog.i { "Encountered an expected error:$e" }
        } catch (e: Exception) {
            stateModifier.update(Resource.Error(e))
            MLog.log(e, "GCM: Unexpected error:$e")
        }
    }
}
