/*
 * Turns a campaign response into a FredHopper or a search campaign model. Each public mapper maps
 * content links with the matching link mapper, picks a style enum through its private helper, and
 * also keeps the raw style string.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.CampaignResponse
import com.galvitor.data.models.SearchCampaign
import com.galvitor.data.models.SearchCampaignStyle
import com.galvitor.data.models.listings.campaigns.FredHopperCampaign
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignStyle

/**
 * Only the exact strings "unstockedDesignerLinks" and "noResults" select special styles; null or
 * any other value, such as "foo", gives NORMAL.
 */
private fun CampaignResponse.getFredHopperStyle(): FredHopperCampaignStyle = when (style) {
	"unstockedDesignerLinks" -> FredHopperCampaignStyle.UNSTOCKED_DESIGNER_LINKS
	"noResults" -> FredHopperCampaignStyle.NO_RESULTS
	else -> FredHopperCampaignStyle.NORMAL
}

private fun CampaignResponse.getStyle(): SearchCampaignStyle = when (style) {
	"unstockedDesignerLinks" -> SearchCampaignStyle.UNSTOCKED_DESIGNER_LINKS
	"noResults" -> SearchCampaignStyle.NO_RESULTS
	else -> SearchCampaignStyle.NORMAL
}

/**
 * Null content or links give an empty list; a null style gives NORMAL plus an empty raw style.
 */
fun CampaignResponse.toFredHopperModel(): FredHopperCampaign = FredHopperCampaign(
	subtitle1 ?: "",
	subtitle2 ?: "",
	content?.links?.map { it.toFredHopperModel() } ?: emptyList(),
	getFredHopperStyle(),
	style ?: ""
)

fun CampaignResponse.toModel(): SearchCampaign = SearchCampaign(
	subtitle1 ?: "",
	subtitle2 ?: "",
	content?.links?.map { it.toModel() } ?: emptyList(),
	getStyle(),
	style ?: ""
)
