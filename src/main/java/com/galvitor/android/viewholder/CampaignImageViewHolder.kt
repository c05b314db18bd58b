/*
 * Shows a search campaign link as an image with a caption. The image is loaded from the link's URL
 * through an injected image loader, and a tap anywhere on the row passes the link to the supplied
 * callback.
 */
package com.galvitor.android.viewholder

import coil.ImageLoader
import coil.load
import com.galvitor.android.databinding.SearchCampaignLinkImageBinding
import com.galvitor.core.base.BaseViewHolder
import com.galvitor.core.config.Fonts
import com.galvitor.search.models.SearchCampaignLink
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CampaignImageViewHolder(
    private val binding: SearchCampaignLinkImageBinding,
    private val onClick: (SearchCampaignLink) -> Unit
) : BaseViewHolder<SearchCampaignLink>(binding.root), KoinComponent {

    /**
     * Koin resolves this lazily on first access, which is the first call to bind.
     */
    private val imageLoader: ImageLoader by inject()

    override fun bind(item: SearchCampaignLink) {
        binding.image.load(item.imageUrl, imageLoader)

        binding.text.text = item.text
        binding.text.typeface = Fonts.getFont(binding.root.context, "chronicle_disp_roman")

        itemView.setOnClickListener {
            onClick(item)
        }
    }

}
