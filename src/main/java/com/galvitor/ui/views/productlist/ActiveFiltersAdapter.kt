/*
 * Shows the active product-list filters in a RecyclerView, with a "Clear All" row in front
 * whenever the list is not empty. submitList inserts the CLEAR_ALL item at index 0, and
 * getItemViewType depends on that by treating position 0 as the clear-all row, so lists must reach
 * the adapter through submitList. Tapping a filter row looks up the item at that row's adapter
 * position and reports its facet group and facet. Tapping the clear-all row calls
 * onClearAllClicked.
 */
package com.galvitor.ui.views.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R
import com.galvitor.ui.config.Fonts

class ActiveFiltersAdapter(private val onClearAllClicked: () -> Unit,
                           private val onItemClicked: ((String, String) -> Unit)? = null) : ListAdapter<ActiveFilterListItem, RecyclerView.ViewHolder>(ActiveFilterListItemDiffCallback()) {

    override fun getItemViewType(position: Int) =
            if (position == 0) VIEW_TYPE_CLEAR_ALL
            else VIEW_TYPE_ACTIVE_FILTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_CLEAR_ALL) {
            ClearAllViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_active_filter_clear_all, parent, false),
                              onClearAllClicked)
        } else {
            ClearItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_active_filter, parent, false)
            ) { pos ->
                currentList.getOrNull(pos)?.also {
                    onItemClicked?.invoke(it.facetGroup, it.facet)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only filter rows bind text, because the clear-all row's label comes from its layout.
        if (holder is ClearItemViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun submitList(list: MutableList<ActiveFilterListItem>?) {
        if (!list.isNullOrEmpty()) {
            // This changes the caller's own list in place, while a null or empty list is passed on
            // without a clear-all row.
            list.add(0, CLEAR_ALL)
        }
        super.submitList(list)
    }

    class ClearItemViewHolder(itemView: View,
                              onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        var name: TextView? = null

        init {
            itemView.setOnClickListener {
                onItemClicked.invoke(adapterPosition)
            }
            name = itemView.findViewById(R.id.item_active_filter_name)
        }

        fun bind(item: ActiveFilterListItem? = null) {
            name?.text = item?.name
        }
    }

    class ClearAllViewHolder(itemView: View,
                             onClearAllClicked: () -> Unit) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { onClearAllClicked.invoke() }
            if (itemView is TextView) {
                itemView.typeface = Fonts.getFont(itemView.context, "Default-Bold")
            }
        }
    }

    companion object {
        const val VIEW_TYPE_CLEAR_ALL = 0
        const val VIEW_TYPE_ACTIVE_FILTER = 1

        /**
         * The diff callback matches items by name, so this item keeps the same identity at the top
         * across submissions.
         */
        val CLEAR_ALL = ActiveFilterListItem("Clear All", "Clear All", "Clear All")
    }
}
