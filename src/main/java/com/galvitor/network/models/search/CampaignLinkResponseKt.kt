/*
 * Converts a link response into one of two parallel models, one for search and one for core
 * listings, with each null field becoming an empty string.
 */
@file:JvmName("CampaignLinkResponseKt")

package com.galvitor.network.models.search

import com.galvitor.core.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.search.models.SearchCampaignLink

fun CampaignLinkResponse.toModel(): SearchCampaignLink {
    return SearchCampaignLink(
        url = url ?: "",
        text = text ?: "",
        imageUrl = imageUrl ?: ""
    )
}

fun CampaignLinkResponse.toFredHopperModel(): FredHopperCampaignLink {
    return FredHopperCampaignLink(
        url = url ?: "",
        text = text ?: "",
        imageUrl = imageUrl ?: ""
    )
}
