/*
 * Lists filters with a summary of each one's current selection. ListAdapter diffs submitted lists
 * of SetFiltersPresenter.DisplayEntry using DisplayEntryDiffCallback. Each row shows the filter
 * name and either its selected values or a default "all" text. Tapping a row reports its code and
 * name.
 */
package com.galvitor.filters.feature.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.filters.feature.R
import com.galvitor.filters.feature.databinding.SetFiltersItemBinding
import com.galvitor.filters.feature.presenter.SetFiltersPresenter

class SetFiltersAdapter : ListAdapter<SetFiltersPresenter.DisplayEntry, RecyclerView.ViewHolder>(
    DisplayEntryDiffCallback()
) {

    /**
     * This is read when a row is clicked, inside each row's listener, so it can be set or replaced
     * after rows are bound.
     */
    var clickListener: ((code: String, displayName: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SetFiltersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only creates FilterViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bind(getItem(position))
    }

    inner class FilterViewHolder(private val binding: SetFiltersItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(entry: SetFiltersPresenter.DisplayEntry) {
            binding.apply {
                name.text = entry.name
                // Selected filters take priority; with none selected, the code "countryOfOrigin"
                // shows filter_all_fta, and any other code shows the generic all string.
                values.text = when {
                    entry.hasSelectedFilters -> entry.valueDisplay
                    entry.code == "countryOfOrigin" -> root.context.getString(R.string.filter_all_fta)
                    else -> root.context.getString(R.string.all)
                }
                // A new listener is set on every bind so that a click reports the entry currently
                // bound to this row.
                root.setOnClickListener {
                    clickListener?.invoke(entry.code, entry.name)
                }
            }
        }
    }
}
