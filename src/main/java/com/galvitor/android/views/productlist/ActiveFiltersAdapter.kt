/*
 * Shows the applied filters in a RecyclerView, with a "Clear All" row placed first. submitList
 * inserts the CLEAR_ALL entry at index 0, and getItemViewType treats position 0 as that row.
 * onCreateViewHolder then builds a ClearAllViewHolder for that row and a ClearItemViewHolder for
 * every other row. A tapped filter row is looked up in currentList by its adapter position and
 * reported to onItemClicked as its facet group and facet.
 */
package com.galvitor.android.views.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R
import com.galvitor.core.config.Fonts

class ActiveFiltersAdapter(
    private val onClearAllClicked: () -> Unit,
    private val onItemClicked: ((String, String) -> Unit)? = null
) : ListAdapter<ActiveFilterListItem, RecyclerView.ViewHolder>(ActiveFilterListItemDiffCallback()) {

    companion object {
        const val VIEW_TYPE_CLEAR_ALL = 0
        const val VIEW_TYPE_ACTIVE_FILTER = 1

        /**
         * Sentinel entry for position 0; its fields are never shown, since onBindViewHolder only
         * binds ClearItemViewHolder.
         */
        val CLEAR_ALL = ActiveFilterListItem("Clear All", "Clear All", "Clear All")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == VIEW_TYPE_CLEAR_ALL) {
        val layoutRes = R.layout.item_active_filter_clear_all
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

        ClearAllViewHolder(view, onClearAllClicked)
    } else {
        val layoutRes = R.layout.item_active_filter
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        ClearItemViewHolder(view, { position ->
            val clearItem = currentList.getOrNull(position) ?: return@ClearItemViewHolder
            onItemClicked?.invoke(clearItem.facetGroup, clearItem.facet)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The clear-all row has nothing to bind, so only filter rows are filled in here.
        if (holder is ClearItemViewHolder) {
            holder.bind(getItem(position))
        }
    }

    // A non-empty list gets the "Clear All" entry prepended at position 0
    override fun submitList(list: MutableList<ActiveFilterListItem>?) {
        if (!list.isNullOrEmpty()) {
            // This inserts into the caller's own list, so the list must be mutable and the caller
            // sees the added entry. A null or empty list gets no entry.
            list.add(0, CLEAR_ALL)
        }
        super.submitList(list)
    }

    override fun getItemViewType(position: Int): Int {
        // Relies on submitList having put CLEAR_ALL first, so only position 0 gets the clear-all
        // layout.
        return if (position == 0) {
            VIEW_TYPE_CLEAR_ALL
        } else {
            VIEW_TYPE_ACTIVE_FILTER
        }
    }

    class ClearItemViewHolder(itemView: View, onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        var name: TextView? = null

        init {
            // adapterPosition is read at tap time rather than at creation, so a recycled holder
            // reports the row it currently shows.
            itemView.setOnClickListener { onItemClicked(adapterPosition) }
            name = itemView.findViewById(R.id.item_active_filter_name)
        }

        fun bind(item: ActiveFilterListItem? = null) {
            name?.text = item?.name
        }
    }

    class ClearAllViewHolder(itemView: View, onClearAllClicked: () -> Unit) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { onClearAllClicked() }
            (itemView as? TextView)?.typeface = Fonts.getFont(itemView.context, "Default-Bold")
        }
    }
}
