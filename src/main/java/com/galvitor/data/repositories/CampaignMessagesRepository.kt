/*
 * Fetches campaign messages from the campaign service and maps each response to a model, reading
 * language, country and gender from shared app state. Every method turns a failed call into an
 * empty list or null after logging, so callers never see service exceptions. Only the list call
 * sends an auth header, built from a remote-config key.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.api.services.CampaignService
import com.galvitor.data.exceptions.HttpUnauthorisedError
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.Gender
import com.galvitor.data.models.campaign.MessageCampaign
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.utils.helper.RemoteConfigHelper

class CampaignMessagesRepository(
    private val store: FashionStore,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val genderStateObserver: GenderStateObserver,
    private val campaignService: CampaignService
) {

    suspend fun getMessages(): List<MessageCampaign> {
        return try {
            // The header joins the constant and the key with a space, so key "k1" gives "Bearer
            // k1".
            val bearer = buildAuthHeader(remoteConfigHelper.messagesListApiKey)
            // A null response becomes an empty list, so callers cannot tell "no messages" from a
            // missing body.
            campaignService.getCampaignMessages(bearer)?.map { it.toModel() } ?: listOf()
        } catch (error: HttpUnauthorisedError) {
            MLog.i { "Encountered an expected 401 error in CampaignService.getCampaignMessages: $error" }
            listOf()
        } catch (error: Exception) {
            MLog.log(error)
            listOf()
        }
    }

    suspend fun getPublishedMessage(): MessageCampaign? {
        // Language is read outside the try, so a failure reading state reaches the caller instead
        // of becoming null.
        val language = store.currentState.userState.language
        return try {
            // With no gender selected the request defaults to WOMENS, and its value is sent as the
            // gender parameter.
            val locale = genderStateObserver.value ?: Gender.WOMENS
            val region = store.currentState.userState.country.isoCode
            campaignService
                .getPublishedMessage(
                    region = region,
                    gender = locale.value,
                    language = language
                )
                ?.toModel()
        } catch (error: Exception) {
            MLog.log(error)
            null
        }
    }

    suspend fun getMessageById(id: String): MessageCampaign? {
        // An empty id throws IllegalArgumentException before any request, and this check sits
        // outside the try.
        require(id.isNotEmpty()) { "ID must be a non empty string" }

        val language = store.currentState.userState.language
        return try {
            campaignService.getMessageById(id, language)?.toModel()
        } catch (error: Exception) {
            MLog.log(error)
            null
        }
    }

    private fun buildAuthHeader(key: String) = "$BEARER $key"

    companion object {
        private const val BEARER = "Bearer"
    }
}
