/*
 * Shows a list of filter values as rows of two kinds, with the kind chosen per entry by its
 * multiChoice flag. update diffs the current list against the new one with
 * FilterValuesDiffCallback, sends the resulting change events to this adapter, and then swaps in
 * the new list. Binding and view-type lookups read that list by position. clickListener should be
 * set before rows are created, because each view holder receives the value it has at creation.
 */
package com.galvitor.ui.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galvitor.android.databinding.FilterValuesMultiChoiceItemBinding
import com.galvitor.android.databinding.FilterValuesSingleChoiceItemBinding
import com.galvitor.data.models.FilterDisplayEntry
import com.galvitor.ui.filters.diffcallback.FilterValuesDiffCallback
import com.galvitor.ui.filters.viewholder.MultiChoiceValueViewHolder
import com.galvitor.ui.filters.viewholder.SingleChoiceValueViewHolder
import com.galvitor.ui.filters.viewholder.ValueViewHolder

/** Diff-aware adapter for rendering [FilterDisplayEntry] items */
class FilterValuesAdapter : RecyclerView.Adapter<ValueViewHolder>() {
    /**
     * Read only in onCreateViewHolder, so changing it later does not reach view holders that
     * already exist.
     */
    var clickListener: ((String, Boolean) -> Unit)? = null
    private var entries: List<FilterDisplayEntry> = emptyList()

    override fun getItemViewType(position: Int) =
        if (entries[position].multiChoice) VIEW_TYPE_MULTI else VIEW_TYPE_SINGLE

    override fun getItemCount() = entries.size

    fun update(newData: List<FilterDisplayEntry>) {
        DiffUtil.calculateDiff(FilterValuesDiffCallback(entries, newData)).dispatchUpdatesTo(
            AdapterListUpdateCallback(this),
        )
        // The diff is computed from the old list still held in entries, so the swap has to come
        // after calculateDiff.
        entries = newData
    }

    override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
        holder.bind(entries[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == VIEW_TYPE_SINGLE) {
            val binding =
                FilterValuesSingleChoiceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            SingleChoiceValueViewHolder(binding, clickListener)
        } else {
            val binding =
                FilterValuesMultiChoiceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            MultiChoiceValueViewHolder(binding, clickListener)
        }

    companion object {
        const val VIEW_TYPE_SINGLE = 0
        const val VIEW_TYPE_MULTI = 1
    }
}
