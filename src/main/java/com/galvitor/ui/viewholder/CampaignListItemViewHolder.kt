/*
 * Renders a campaign link as a plain text row that reports taps on the row to the callback.
 */
package com.galvitor.ui.viewholder

import com.galvitor.android.databinding.SearchCampaignLinkItemBinding
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.ui.base.BaseViewHolder
import app.effects.applyFont

class CampaignListItemViewHolder(
  private val binding: SearchCampaignLinkItemBinding,
  private val onClick: (FredHopperCampaignLink) -> Unit
): BaseViewHolder<FredHopperCampaignLink>(binding.root) {

  /**
   * The font is applied once when the holder is created, because it does not depend on the bound
   * item.
   */
  init {
    applyFont(itemView, "Default", binding.name)
  }

  override fun bind(item: FredHopperCampaignLink) {
    binding.name.text = item.text

    // Replaced on each bind so taps report the current item.
    itemView.setOnClickListener {
      onClick(item)
    }
  }
}
