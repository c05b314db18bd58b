/*
 * Campaign with an id, a name and a list of Messages, all empty by default.
 */
package com.galvitor.core.models.campaign

data class MessageCampaign(
    val id: String = "",
    val name: String = "",
    val messages: List<Message> = listOf(),
)
