/*
 * Read-side contract for a nullable list of nullable campaign messages.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.campaign.MessageCampaign
import com.galvitor.state.interfaces.ResourceObserverInterface

interface CampaignMessageListResourceObserver : ResourceObserverInterface<List<MessageCampaign?>?>
