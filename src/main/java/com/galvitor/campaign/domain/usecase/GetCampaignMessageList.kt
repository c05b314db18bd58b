/*
 * Loads all campaign messages into the list state: Loading first, then Success with the list, or
 * Error when the fetch throws or comes back empty.
 */
package com.galvitor.campaign.domain.usecase

import com.galvitor.core.models.exceptions.CampaignException
import com.galvitor.network.repository.CampaignMessagesRepository
import com.galvitor.state.containers.CampaignMessageListResourceModifier
import com.galvitor.state.containers.Resource
import timber.log.Timber

class GetCampaignMessageList(
    private val repository: CampaignMessagesRepository,
    private val stateModifier: CampaignMessageListResourceModifier
) {

    suspend fun execute() {
        stateModifier.update(Resource.Loading())

        try {
            val campaignMessageList = repository.getMessages()

            // An empty list becomes an Error carrying NoAvailableMessageCampaignsException, never
            // a Success with no items.
            if (campaignMessageList.isEmpty()) throw CampaignException.NoAvailableMessageCampaignsException

            stateModifier.update(Resource.Success(campaignMessageList))
        } catch (ex: Exception) {
            stateModifier.update(Resource.Error(ex))
            Timber.e(ex)
        }
    }
}
