/*
 * Shows a list of campaign links whose row layout depends on the campaign style fixed at
 * construction. The style picks a view type for each position. onCreateViewHolder turns that type
 * into a button, image or list-item holder over its inflated binding, and onBindViewHolder hands
 * the link at that position to the holder. Every holder gets the same click callback, and list
 * updates are diffed by URL.
 */
package com.galvitor.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.galvitor.android.databinding.SearchCampaignLinkButtonBinding
import com.galvitor.android.databinding.SearchCampaignLinkImageBinding
import com.galvitor.android.databinding.SearchCampaignLinkItemBinding
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignStyle
import com.galvitor.ui.base.BaseViewHolder
import com.galvitor.ui.viewholder.CampaignButtonViewHolder
import com.galvitor.ui.viewholder.CampaignImageViewHolder
import com.galvitor.ui.viewholder.CampaignListItemViewHolder

class SearchCampaignLinkAdapter(private val campaignStyle: FredHopperCampaignStyle, private val onItemClicked: (FredHopperCampaignLink) -> Unit)
    : ListAdapter<FredHopperCampaignLink, BaseViewHolder<FredHopperCampaignLink>>(FredHopperCampaignLinkDiffCallback()) {

    companion object {
        private const val LIST_ITEM = 0
        private const val BUTTON = 1
        private const val IMAGE = 2
    }

    /**
     * Checks against the list the adapter currently holds, so the result changes after each new
     * list is committed.
     */
    private fun isLastItem(position: Int): Boolean {
        return position == currentList.size - 1
    }

    /**
     * For UNSTOCKED_DESIGNER_LINKS with three links, positions 0 and 1 are list items and position
     * 2 is the button, while a single link becomes only a button. NO_RESULTS shows every link as
     * an image.
     */
    override fun getItemViewType(position: Int) = when (campaignStyle) {
        FredHopperCampaignStyle.UNSTOCKED_DESIGNER_LINKS -> if (isLastItem(position)) BUTTON else LIST_ITEM
        FredHopperCampaignStyle.NO_RESULTS -> IMAGE
        else -> LIST_ITEM
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FredHopperCampaignLink>, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Any type other than BUTTON or IMAGE falls through to the list-item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FredHopperCampaignLink> {
        return when (viewType) {
            BUTTON -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SearchCampaignLinkButtonBinding.inflate(inflater, parent, false)
                return CampaignButtonViewHolder(binding, onItemClicked)
            }
            IMAGE -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SearchCampaignLinkImageBinding.inflate(inflater, parent, false)
                return CampaignImageViewHolder(binding, onItemClicked)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SearchCampaignLinkItemBinding.inflate(inflater, parent, false)
                return CampaignListItemViewHolder(binding, onItemClicked)
            }
        }
    }
}
