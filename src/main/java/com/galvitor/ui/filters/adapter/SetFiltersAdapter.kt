/*
 * Lists filters by name with a summary of their chosen values. It uses ListAdapter with
 * DisplayEntryDiffCallback, so submitted lists are diffed by entry name. Each bind sets the texts
 * and a click handler that passes the entry's code and name to clickListener.
 */
package com.galvitor.ui.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galvitor.android.R
import com.galvitor.android.databinding.SetFiltersItemBinding
import com.galvitor.ui.filters.presenter.SetFiltersPresenter.DisplayEntry

class SetFiltersAdapter :
    ListAdapter<DisplayEntry, RecyclerView.ViewHolder>(DisplayEntryDiffCallback()) {

    /**
     * Read when a row is clicked, so it can be set or replaced after rows are bound.
     */
    var clickListener: ((String, String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SetFiltersItemBinding =
            SetFiltersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bind(getItem(position))
    }

    inner class FilterViewHolder(private val binding: SetFiltersItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entry: DisplayEntry) {
            binding.name.text = entry.name
            binding.values.text =
                when {
                    entry.hasSelectedFilters -> entry.valueDisplay
                    entry.code == "countryOfOrigin" -> binding.root.context.getString(R.string.filter_all_fta)
                    else -> binding.root.context.getString(R.string.core_res_all)
                }
            binding.root.setOnClickListener { clickListener?.invoke(entry.code, entry.name) }
        }
    }
}
