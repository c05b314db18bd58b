/*
 * Raw campaign fields, all nullable; content holds the links that the mappers turn into carousel
 * items.
 */
package com.galvitor.network.models.search

data class CampaignResponse(

    val name: String? = null,
    val subtitle1: String? = null,
    val subtitle2: String? = null,
    val style: String? = null,
    val content: CampaignContentResponse? = null

)
