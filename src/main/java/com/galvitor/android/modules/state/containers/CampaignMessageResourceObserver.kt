/*
 * Binds the plain resource observer contract to a single MessageCampaign value, with no
 * identifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceObserverInterface
import com.galvitor.data.models.campaign.MessageCampaign

interface CampaignMessageResourceObserver:
ResourceObserverInterface<MessageCampaign>
