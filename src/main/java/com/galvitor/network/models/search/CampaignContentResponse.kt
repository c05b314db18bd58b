/*
 * Holds a campaign's optional list of link responses, which may be null.
 */
package com.galvitor.network.models.search

data class CampaignContentResponse(

    val links: List<CampaignLinkResponse>? = null

)
