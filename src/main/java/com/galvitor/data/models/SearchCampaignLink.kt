/*
 * Holds one link's target URL, display text and image URL, each defaulting to empty.
 */
package com.galvitor.data.models

data class SearchCampaignLink(
        val url: String = "",
        val text: String = "",
        val imageUrl: String = ""
)
