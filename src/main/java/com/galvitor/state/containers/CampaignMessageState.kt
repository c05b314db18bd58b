/*
 * Holds a single campaign message resource for reading and writing.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.campaign.MessageCampaign

class CampaignMessageState : ResourceState<MessageCampaign?>(), CampaignMessageResourceObserver, CampaignMessageResourceModifier
