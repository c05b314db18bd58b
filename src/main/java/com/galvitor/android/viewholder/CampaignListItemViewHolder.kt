/*
 * Shows a search campaign link as a plain text row that passes the link to the supplied callback
 * when tapped.
 */
package com.galvitor.android.viewholder

import com.galvitor.android.databinding.SearchCampaignLinkItemBinding
import com.galvitor.core.base.BaseViewHolder
import com.galvitor.core.config.Fonts
import com.galvitor.search.models.SearchCampaignLink

class CampaignListItemViewHolder(
    private val binding: SearchCampaignLinkItemBinding,
    private val onClick: (SearchCampaignLink) -> Unit
) : BaseViewHolder<SearchCampaignLink>(binding.root) {

    /**
     * The font is set once per holder rather than on each bind, because it does not depend on the
     * item.
     */
    init {
        binding.name.typeface = Fonts.getFont(itemView.context, "Default")
    }

    override fun bind(item: SearchCampaignLink) {
        binding.name.text = item.text

        itemView.setOnClickListener {
            onClick(item)
        }
    }

}
