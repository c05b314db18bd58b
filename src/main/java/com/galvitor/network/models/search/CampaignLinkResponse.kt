/*
 * Raw link fields, all nullable; the mappers turn each missing value into an empty string.
 */
package com.galvitor.network.models.search

data class CampaignLinkResponse(

    val url: String? = null,

    val text: String? = null,

    val imageUrl: String? = null
)
