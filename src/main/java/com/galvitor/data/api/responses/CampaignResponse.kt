/*
 * A campaign's name, subtitles, style and link content, each optional and null by default.
 */
package com.galvitor.data.api.responses

data class CampaignResponse(
    val name: String? = null,
    val subtitle1: String? = null,
    val subtitle2: String? = null,
    val style: String? = null,
    val content: CampaignContentResponse? = null
)
