/*
 * Holds one MessageCampaign on ResourceState, typed as both its observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.campaign.MessageCampaign

class CampaignMessageState : ResourceState<MessageCampaign>(),
    CampaignMessageResourceObserver, CampaignMessageResourceModifier
