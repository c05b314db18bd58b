/*
 * Maps a message campaign response, taking the id from sys and the name and messages from fields,
 * with empty defaults.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.MessageItemResponse
import com.galvitor.data.api.responses.MessageResponse
import com.galvitor.data.models.campaign.Message
import com.galvitor.data.models.campaign.MessageCampaign

fun MessageResponse.toModel(): MessageCampaign {
    return MessageCampaign(
        id = sys?.id ?: "",
        name = fields?.name ?: "",
        messages = fields?.messages?.map { item -> item.toModel() } ?: emptyList()
    )
}

/**
 * A missing duration becomes 0 milliseconds, and a missing message or link becomes an empty
 * string.
 */
fun MessageItemResponse.toModel(): Message {
    return Message(
        content = message ?: "",
        msDuration = duration ?: 0L,
        link = link ?: ""
    )
}
