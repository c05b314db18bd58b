/*
 * Binds the plain resource modifier contract to a list of MessageCampaign values, with no
 * identifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceModifierInterface
import com.galvitor.data.models.campaign.MessageCampaign

interface CampaignMessageListResourceModifier:
ResourceModifierInterface<List<MessageCampaign>>
