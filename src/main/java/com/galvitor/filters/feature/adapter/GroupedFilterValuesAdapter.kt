/*
 * Shows one index group as a single list: a header row made from the group name, followed by the
 * group's entries as multi-choice rows. toSection builds that list both at construction and in
 * update, so position 0 is always the header, and getItemViewType relies on this. update diffs the
 * old and new sections with FilterValuesDiffCallback. matchesIndex lets a caller test whether this
 * section belongs to a given index.
 */
package com.galvitor.filters.feature.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.filters.feature.databinding.FilterValuesHeaderBinding
import com.galvitor.filters.feature.databinding.FilterValuesMultiChoiceItemBinding
import com.galvitor.filters.feature.diffcallback.FilterValuesDiffCallback
import com.galvitor.filters.feature.viewholder.MultiChoiceValueViewHolder
import com.galvitor.filters.feature.viewholder.ValueViewHolder
import com.galvitor.filters.models.DisplayEntryGroup
import com.galvitor.filters.models.FilterDisplayEntry

/**
 * Filter values will be listed for index under a header with the index value
 * i.e. "A":
 *      [ Header/Index value, Adidas, Acne, Apple ]
 */
class GroupedFilterValuesAdapter(
    group: DisplayEntryGroup,
    private val clickListener: ((code: String, multiChoice: Boolean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }

    /**
     * This is never empty, because toSection always puts the header first, so section.first() in
     * matchesIndex cannot throw.
     */
    private var section: List<FilterDisplayEntry> = toSection(group)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                FilterValuesHeaderBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            VIEW_TYPE_ITEM -> MultiChoiceValueViewHolder(
                FilterValuesMultiChoiceItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ),
                clickListener
            )
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }

    /**
     * Header and value holders both get the FilterDisplayEntry at the same position; the header
     * holder only uses its name.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(section[position])
            is ValueViewHolder -> holder.bind(section[position])
        }
    }

    override fun getItemCount(): Int = section.size

    /**
     * The check runs against the header row, whose name is the group name, so a group named "A"
     * matches index "A"; startsWith is case-sensitive, and an empty index matches every group.
     */
    fun matchesIndex(index: String): Boolean = section.first().name.startsWith(index)

    /**
     * The header row is diffed along with the entries, so a change in group name shows up as a
     * change to row 0.
     */
    fun update(group: DisplayEntryGroup) {
        val newData = toSection(group)
        val diff = FilterValuesDiffCallback(
            section,
            newData
        )
        DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this)
        section = newData
    }

    /**
     * The header is a synthetic FilterDisplayEntry with the group name as both of its first two
     * arguments and false for both flags.
     */
    private fun toSection(group: DisplayEntryGroup) =
        listOf(FilterDisplayEntry(group.name, group.name, false, false)) + group.entries

    inner class HeaderViewHolder(
        private val binding: FilterValuesHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(index: FilterDisplayEntry) = binding.apply {
            value.text = index.name
        }
    }

    /**
     * The type is chosen by position alone: 0 is the header and every other position is an item,
     * which holds only because toSection puts the header first.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
}
