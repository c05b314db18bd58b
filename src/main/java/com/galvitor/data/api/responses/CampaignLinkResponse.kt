/*
 * One campaign link with an optional target URL, label and image URL.
 */
package com.galvitor.data.api.responses

data class CampaignLinkResponse(
    val url: String? = null,
    val text: String? = null,
    val imageUrl: String? = null
)
