/*
 * Holds a campaign's content as a nullable list of links.
 */
package com.galvitor.data.api.responses

data class CampaignContentResponse(
    val links: List<CampaignLinkResponse>? = null
)
