/*
 * Campaign link holding url, text and imageUrl, all defaulting to empty strings.
 */
package com.galvitor.data.models.listings.campaigns

data class FredHopperCampaignLink(
    val url: String = "",
    val text: String = "",
    val imageUrl: String = "",
)
