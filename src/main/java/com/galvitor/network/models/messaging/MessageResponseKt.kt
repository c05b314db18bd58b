/*
 * Maps message responses to core campaign models, converting each item with the second function
 * and replacing every null with an empty string, an empty list or 0L.
 */
@file:JvmName("MessageResponseKt")

package com.galvitor.network.models.messaging

import com.galvitor.core.models.campaign.Message
import com.galvitor.core.models.campaign.MessageCampaign

fun MessageResponse.toModel(): MessageCampaign {
    val campaignId = this.sys?.id ?: ""
    val campaignTitle = this.fields?.name ?: ""
    val messages = this.fields?.messages?.map { it.toModel() } ?: emptyList()

    return MessageCampaign(campaignId, campaignTitle, messages)
}

fun MessageItemResponse.toModel(): Message {
    return Message(
        message = this.message ?: "",
        duration = this.duration ?: 0L,
        link = this.link ?: ""
    )
}
