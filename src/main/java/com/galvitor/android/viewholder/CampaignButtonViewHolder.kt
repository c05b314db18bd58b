/*
 * Shows a search campaign link as a button labelled with its text; a tap passes the link to the
 * supplied callback.
 */
package com.galvitor.android.viewholder

import com.galvitor.android.databinding.SearchCampaignLinkButtonBinding
import com.galvitor.core.base.BaseViewHolder
import com.galvitor.search.models.SearchCampaignLink

class CampaignButtonViewHolder(
    private val binding: SearchCampaignLinkButtonBinding,
    private val onClick: (SearchCampaignLink) -> Unit
) : BaseViewHolder<SearchCampaignLink>(binding.root) {

    override fun bind(item: SearchCampaignLink) {
        binding.button.text = item.text

        // The listener is set again on each bind, so a reused holder reports the item it currently
        // shows.
        binding.button.setOnClickListener {
            onClick(item)
        }
    }

}
