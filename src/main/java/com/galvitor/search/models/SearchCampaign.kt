/*
 * Holds a search campaign's subtitles, links and display style; every field defaults to empty or
 * NORMAL.
 */
package com.galvitor.search.models

import com.galvitor.search.models.enums.SearchCampaignStyle

data class SearchCampaign(
        val subtitle1: String = "",
        val subtitle2: String = "",

        val links: List<SearchCampaignLink> = emptyList(),
        val style: SearchCampaignStyle = SearchCampaignStyle.NORMAL,
        val rawStyle: String = ""
)
