/*
 * Write-side contract for a single nullable campaign message resource.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.campaign.MessageCampaign
import com.galvitor.state.interfaces.ResourceModifierInterface

interface CampaignMessageResourceModifier : ResourceModifierInterface<MessageCampaign?>
