/*
 * Describes one campaign link: its URL, label text and image URL.
 */
package com.galvitor.search.models

data class SearchCampaignLink(
        val url: String = "",
        val text: String = "",
        val imageUrl: String = ""
)
