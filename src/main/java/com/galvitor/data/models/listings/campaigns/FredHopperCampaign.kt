/*
 * Campaign value of subtitles, links and a style enum plus a rawStyle string; fields default to
 * empty or NORMAL.
 */
package com.galvitor.data.models.listings.campaigns

data class FredHopperCampaign(
    val subtitle1: String = "",
    val subtitle2: String = "",
    val links: List<FredHopperCampaignLink> = emptyList(),
    val style: FredHopperCampaignStyle = FredHopperCampaignStyle.NORMAL,
    val rawStyle: String = ""
)
