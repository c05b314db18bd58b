/*
 * Renders a campaign link as a labelled button that reports taps through the callback given at
 * construction.
 */
package com.galvitor.ui.viewholder

import com.galvitor.android.databinding.SearchCampaignLinkButtonBinding
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.ui.base.BaseViewHolder

class CampaignButtonViewHolder(
  private val binding: SearchCampaignLinkButtonBinding,
  private val onClick: (FredHopperCampaignLink) -> Unit
): BaseViewHolder<FredHopperCampaignLink>(binding.root) {

  override fun bind(item: FredHopperCampaignLink) {
    binding.button.text = item.text

    // Each bind replaces the listener, so a recycled holder reports only the link bound to it most
    // recently.
    binding.button.setOnClickListener {
      onClick(item)
    }
  }
}
