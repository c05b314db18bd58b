/*
 * Shows a flat list of filter values and picks a single-choice or multi-choice row layout from
 * each entry's multiChoice flag. The adapter keeps the current entries. update diffs them against
 * a new list with FilterValuesDiffCallback, then swaps the new list in. The click listener is
 * handed to each view holder when it is created, so it should be set before rows are created.
 */
package com.galvitor.filters.feature.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.filters.feature.databinding.FilterValuesMultiChoiceItemBinding
import com.galvitor.filters.feature.databinding.FilterValuesSingleChoiceItemBinding
import com.galvitor.filters.feature.diffcallback.FilterValuesDiffCallback
import com.galvitor.filters.feature.viewholder.MultiChoiceValueViewHolder
import com.galvitor.filters.feature.viewholder.SingleChoiceValueViewHolder
import com.galvitor.filters.feature.viewholder.ValueViewHolder
import com.galvitor.filters.models.FilterDisplayEntry

class FilterValuesAdapter : RecyclerView.Adapter<ValueViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until the first update; only update replaces it.
     */
    private var entries: List<FilterDisplayEntry> = emptyList()

    /**
     * This is read in onCreateViewHolder and passed into each holder, so assigning it later does
     * not reach holders that already exist.
     */
    var clickListener: ((code: String, multiChoice: Boolean) -> Unit)? = null

    companion object {
        const val VIEW_TYPE_SINGLE = 0
        const val VIEW_TYPE_MULTI = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
        return if (viewType == VIEW_TYPE_SINGLE) {
            SingleChoiceValueViewHolder(
                FilterValuesSingleChoiceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                clickListener
            )
        } else {
            MultiChoiceValueViewHolder(
                FilterValuesMultiChoiceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                clickListener
            )
        }
    }

    /**
     * For example, an entry with multiChoice false gives 0, and onCreateViewHolder then builds a
     * SingleChoiceValueViewHolder; any type other than 0 gets the multi-choice holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!entries[position].multiChoice) {
            VIEW_TYPE_SINGLE
        } else {
            VIEW_TYPE_MULTI
        }
    }

    override fun getItemCount(): Int = entries.size

    override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
        val entry = entries[position]
        holder.bind(entry)
    }

    /**
     * calculateDiff runs synchronously on the calling thread, comparing the old entries with
     * newData; the insert, remove and change notifications are sent before entries is reassigned.
     */
    fun update(newData: List<FilterDisplayEntry>) {
        val result = DiffUtil.calculateDiff(FilterValuesDiffCallback(entries, newData))
        result.dispatchUpdatesTo(this)
        entries = newData
    }
}
