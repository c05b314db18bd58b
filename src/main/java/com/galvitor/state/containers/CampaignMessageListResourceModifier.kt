/*
 * Write-side contract for a nullable list of nullable campaign messages.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.campaign.MessageCampaign
import com.galvitor.state.interfaces.ResourceModifierInterface

interface CampaignMessageListResourceModifier : ResourceModifierInterface<List<MessageCampaign?>?>
