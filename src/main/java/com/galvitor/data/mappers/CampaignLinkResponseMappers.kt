/*
 * Two mappers turn one campaign link response into either the FredHopper or the search link model;
 * both copy url, text and image url, null becoming empty.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.CampaignLinkResponse
import com.galvitor.data.models.SearchCampaignLink
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink

fun CampaignLinkResponse.toFredHopperModel(): FredHopperCampaignLink = FredHopperCampaignLink(
    url ?: "",
    text ?: "",
    imageUrl ?: ""
)

fun CampaignLinkResponse.toModel(): SearchCampaignLink = SearchCampaignLink(
    url ?: "",
    text ?: "",
    imageUrl ?: ""
)
