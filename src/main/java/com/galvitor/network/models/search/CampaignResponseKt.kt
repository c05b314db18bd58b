/*
 * Converts a campaign response into either the search campaign model or the core-listings campaign
 * model. Both paths default null strings to empty, map the raw style string to an enum through a
 * private matcher, and convert each content link with the matching link mapper. When content or
 * its links are null, the carousel is an empty list.
 */
@file:JvmName("CampaignResponseKt")

package com.galvitor.network.models.search

import com.galvitor.core.models.listings.campaigns.FredHopperCampaign
import com.galvitor.core.models.listings.campaigns.FredHopperCampaignStyle
import com.galvitor.search.models.SearchCampaign
import com.galvitor.search.models.enums.SearchCampaignStyle

fun CampaignResponse.toModel(): SearchCampaign {
    return SearchCampaign(
        subtitle1 = subtitle1 ?: "",
        subtitle2 = subtitle2 ?: "",
        style = getStyle(),
        carouselItems = content?.links?.map { it.toModel() } ?: listOf(),
        name = style ?: ""
    )
}

fun CampaignResponse.toFredHopperModel(): FredHopperCampaign {
    return FredHopperCampaign(
        subtitle1 = subtitle1 ?: "",
        subtitle2 = subtitle2 ?: "",
        style = getFredHopperStyle(),
        carouselItems = content?.links?.map { it.toFredHopperModel() } ?: listOf(),
        name = style ?: ""
    )
}

/**
 * Only exact, case-sensitive matches pick a special style, so "NoResults", null or any unknown
 * value falls back to NORMAL.
 */
private fun CampaignResponse.getStyle(): SearchCampaignStyle {
    return when (style) {
        "unstockedDesignerLinks" -> SearchCampaignStyle.UNSTOCKED_DESIGNER_LINKS
        "noResults" -> SearchCampaignStyle.NO_RESULTS
        else -> SearchCampaignStyle.NORMAL
    }
}

private fun CampaignResponse.getFredHopperStyle(): FredHopperCampaignStyle {
    return when (style) {
        "unstockedDesignerLinks" -> FredHopperCampaignStyle.UNSTOCKED_DESIGNER_LINKS
        "noResults" -> FredHopperCampaignStyle.NO_RESULTS
        else -> FredHopperCampaignStyle.NORMAL
    }
}
