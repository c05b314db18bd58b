/*
 * Shows a fixed list of index labels and reports the tapped label to onClick. Each view holder
 * turns a click into its current adapter position, and the adapter maps that position back to the
 * label.
 */
package com.galvitor.ui.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitor.android.databinding.IndexItemBinding

class IndexAdapter(
    private val indexes: List<String>,
    private val onClick: (String) -> Unit,
) : RecyclerView.Adapter<IndexAdapter.IndexViewHolder>() {

    override fun getItemCount() = indexes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexViewHolder {
        val binding = IndexItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IndexViewHolder(binding) { onClick(indexes[it]) }
    }

    override fun onBindViewHolder(holder: IndexViewHolder, position: Int) {
        holder.bind(indexes[position])
    }

    inner class IndexViewHolder(private val binding: IndexItemBinding, val onClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(index: String) = binding.apply { value.text = index }

        init {
            // The position is read at click time rather than captured at creation, so a recycled
            // holder reports the row it currently shows.
            binding.root.setOnClickListener { onClick(bindingAdapterPosition) }
        }
    }
}
