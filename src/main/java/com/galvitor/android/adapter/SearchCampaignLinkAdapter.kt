/*
 * Feeds SearchCampaignLink items to a RecyclerView and picks one of three row layouts from the
 * campaign style fixed at construction. getItemViewType maps the style and position to a private
 * type constant. onCreateViewHolder inflates the matching binding for that constant, and
 * onBindViewHolder hands the row's item to the holder. Every holder gets the same click callback.
 * Items reach the adapter through ListAdapter, which diffs them with SearchCampaignLinkDiffUtil.
 */
package com.galvitor.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.galvitor.android.databinding.SearchCampaignLinkButtonBinding
import com.galvitor.android.databinding.SearchCampaignLinkImageBinding
import com.galvitor.android.databinding.SearchCampaignLinkItemBinding
import com.galvitor.android.viewholder.CampaignButtonViewHolder
import com.galvitor.android.viewholder.CampaignImageViewHolder
import com.galvitor.android.viewholder.CampaignListItemViewHolder
import com.galvitor.core.base.BaseViewHolder
import com.galvitor.search.models.SearchCampaignLink
import com.galvitor.search.models.enums.SearchCampaignStyle

class SearchCampaignLinkAdapter(
    private val campaignStyle: SearchCampaignStyle,
    private val onItemClicked: (SearchCampaignLink) -> Unit
) :
    ListAdapter<SearchCampaignLink, BaseViewHolder<SearchCampaignLink>>(SearchCampaignLinkDiffUtil()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SearchCampaignLink> {

        // Any type other than BUTTON or IMAGE, including LIST_ITEM, falls to the list-item layout.
        // Each binding inflates with attachToParent false because RecyclerView attaches rows
        // itself.
        return when (viewType) {
            BUTTON -> CampaignButtonViewHolder(SearchCampaignLinkButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), onItemClicked)

            IMAGE -> CampaignImageViewHolder(SearchCampaignLinkImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), onItemClicked)

            else -> CampaignListItemViewHolder(SearchCampaignLinkItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), onItemClicked)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<SearchCampaignLink>, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Example: for UNSTOCKED_DESIGNER_LINKS with four items, positions 0 to 2 get LIST_ITEM and
     * position 3 gets BUTTON. NO_RESULTS makes every row an image.
     */
    override fun getItemViewType(position: Int): Int {
        return when (campaignStyle) {
            SearchCampaignStyle.UNSTOCKED_DESIGNER_LINKS -> {
                if (isLastItem(position)) {
                    BUTTON
                } else {
                    LIST_ITEM
                }
            }

            SearchCampaignStyle.NO_RESULTS ->
                IMAGE

            else ->
                LIST_ITEM
        }
    }

    /**
     * Reads ListAdapter's currentList, so "last" means last in the list most recently committed.
     */
    private fun isLastItem(position: Int): Boolean =
        position == currentList.size - 1

    /**
     * The values only need to differ from one another, so that getItemViewType and
     * onCreateViewHolder agree on each layout.
     */
    companion object {
        private const val LIST_ITEM = 0
        private const val BUTTON = 1
        private const val IMAGE = 2
    }
}
