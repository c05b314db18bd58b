/*
 * Holds a list of MessageCampaign values on ResourceState, typed as both its observer and
 * modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.campaign.MessageCampaign

class CampaignMessageListState: ResourceState<List<MessageCampaign>>(),
    CampaignMessageListResourceObserver, CampaignMessageListResourceModifier
