/*
 * Loads all campaign messages into a shared list state holder, publishing Loading, then Success
 * with the list or Error. Only the no-campaigns case is logged at info level as expected; other
 * exceptions are logged as failures.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.CampaignMessageListResourceModifier
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.exceptions.CampaignException
import com.galvitor.data.repositories.CampaignMessagesRepository
import com.galvitor.data.utilities.logging.MLog
import javax.inject.Inject

class GetCampaignMessageList @Inject constructor(
    private val repository: CampaignMessagesRepository,
    private val stateModifier: CampaignMessageListResourceModifier
) {

    suspend fun execute() {
        stateModifier.update(Resource.Loading())
        try {
            val campaignNotificationList = repository.getMessages()
            // An empty list is reported as an Error state rather than as a Success holding
            // nothing.
            if (campaignNotificationList.isEmpty()) {
                throw CampaignException.NoAvailableMessageCampaignsException
            }
            stateModifier.update(Resource.Success(campaignNotificationList))
        } catch (e: CampaignException.NoAvailableMessageCampaignsException) {
            stateModifier.update(Resource.Error(e))
            MLog.i { "Encountered an expected error:$e" }
        } catch (e: Exception) {
            stateModifier.update(Resource.Error(e))
            MLog.log(e)
        }
    }
}
