/*
 * Groups Message values under a campaign id and name; every field has a default.
 */
package com.galvitor.data.models.campaign

data class MessageCampaign(val id: String = "", val name: String = "", val messages: List<Message> = emptyList())
