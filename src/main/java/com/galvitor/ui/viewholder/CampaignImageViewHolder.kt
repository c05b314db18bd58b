/*
 * Renders a campaign link as an image with a caption. The image loads through an ImageLoader
 * resolved from Koin, and taps anywhere on the row go to the callback with the bound link.
 */
package com.galvitor.ui.viewholder

import coil.ImageLoader
import coil.load
import com.galvitor.android.databinding.SearchCampaignLinkImageBinding
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.ui.base.BaseViewHolder
import com.galvitor.ui.config.Fonts
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CampaignImageViewHolder(
  private val binding: SearchCampaignLinkImageBinding,
  private val onClick: (FredHopperCampaignLink) -> Unit,
): BaseViewHolder<FredHopperCampaignLink>(binding.root), KoinComponent {

  /**
   * The Koin lookup runs on first use and the result is reused for later binds. The synchronized
   * lazy keeps concurrent first access from running the lookup twice.
   */
  private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get()
  }

  override fun bind(item: FredHopperCampaignLink) {
    binding.image.load(item.imageUrl, imageLoader)

    binding.text.text = item.text
    // The caption font is looked up by name on every bind.
    binding.text.typeface = Fonts.getFont(binding.root.context, "chronicle_disp_roman")

    itemView.setOnClickListener {
      onClick(item)
    }
  }
}
