/*
 * Tells the list differ how to compare campaign links between two versions of the list.
 */
package com.galvitor.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink

internal class FredHopperCampaignLinkDiffCallback : DiffUtil.ItemCallback<FredHopperCampaignLink>() {

    /**
     * Matching URLs mean the same row, so a link whose other fields change is rebound in place.
     */
    override fun areItemsTheSame(oldItem: FredHopperCampaignLink, newItem: FredHopperCampaignLink) = oldItem.url == newItem.url

    override fun areContentsTheSame(oldItem: FredHopperCampaignLink, newItem: FredHopperCampaignLink) = oldItem == newItem
}
