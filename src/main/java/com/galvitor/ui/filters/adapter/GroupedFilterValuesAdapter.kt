/*
 * Shows one group of filter values as a section: a header row built from the group name, followed
 * by one multi-choice row per entry. Position 0 is always the header, so the view type follows
 * from position alone. update rebuilds the section and diffs it against the current one before
 * replacing it. matchesIndex lets callers test the header name against an index label.
 */
package com.galvitor.ui.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galvitor.android.databinding.FilterValuesHeaderBinding
import com.galvitor.android.databinding.FilterValuesMultiChoiceItemBinding
import com.galvitor.data.models.DisplayEntryGroup
import com.galvitor.data.models.FilterDisplayEntry
import com.galvitor.ui.filters.diffcallback.FilterValuesDiffCallback
import com.galvitor.ui.filters.viewholder.MultiChoiceValueViewHolder
import com.galvitor.ui.filters.viewholder.ValueViewHolder

/**
 * clickListener is handed to each item view holder as it is created and is never reassigned.
 */
class GroupedFilterValuesAdapter(
    group: DisplayEntryGroup,
    private val clickListener: ((String, Boolean) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Never empty, because toSection always puts the header first; matchesIndex relies on this
     * when it calls first().
     */
    private var section: List<FilterDisplayEntry> = group.toSection()

    override fun getItemViewType(position: Int) =
        if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM

    override fun getItemCount() = section.size

    /**
     * Case-sensitive substring test on the header name; for example, index "B" matches group
     * "Brand" but not "brand".
     */
    fun matchesIndex(index: String) = section.first().name.contains(index, ignoreCase = false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(section[position])
            is ValueViewHolder -> holder.bind(section[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding =
                    FilterValuesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_ITEM -> {
                val binding =
                    FilterValuesMultiChoiceItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                // Every non-header row uses the multi-choice layout, whatever the entry's own
                // multiChoice flag says.
                MultiChoiceValueViewHolder(binding, clickListener)
            }
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }

    fun update(group: DisplayEntryGroup) {
        val newSection = group.toSection()
        DiffUtil.calculateDiff(FilterValuesDiffCallback(section, newSection)).dispatchUpdatesTo(
            AdapterListUpdateCallback(this),
        )
        section = newSection
    }

    // A header entry built from the group name, followed by the group's entries
    private fun DisplayEntryGroup.toSection() =
        listOf(FilterDisplayEntry(name, name, false, false)) + entries

    inner class HeaderViewHolder(private val binding: FilterValuesHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The header text comes from name, which toSection sets to the group name.
         */
        fun bind(entry: FilterDisplayEntry) = binding.apply { value.text = entry.name }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }
}
