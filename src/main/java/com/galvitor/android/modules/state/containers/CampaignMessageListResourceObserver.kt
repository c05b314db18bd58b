/*
 * Binds the plain resource observer contract to a list of MessageCampaign values, with no
 * identifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceObserverInterface
import com.galvitor.data.models.campaign.MessageCampaign

interface CampaignMessageListResourceObserver:
ResourceObserverInterface<List<MessageCampaign>>
