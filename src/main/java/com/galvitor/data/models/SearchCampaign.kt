/*
 * Holds two subtitles, a list of links and a style, keeping a raw style string beside the enum
 * value.
 */
package com.galvitor.data.models

data class SearchCampaign(
        val subtitle1: String = "",
        val subtitle2: String = "",
        val links: List<SearchCampaignLink> = emptyList(),
        val style: SearchCampaignStyle = SearchCampaignStyle.NORMAL,
        val rawStyle: String = ""
)
