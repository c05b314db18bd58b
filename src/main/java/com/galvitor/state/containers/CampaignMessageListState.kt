/*
 * Holds the campaign message list resource for both reading and writing.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.campaign.MessageCampaign

class CampaignMessageListState : ResourceState<List<MessageCampaign?>?>(), CampaignMessageListResourceObserver, CampaignMessageListResourceModifier
