/*
 * Lists index labels and passes the tapped label to onClick. Each holder turns its clicked adapter
 * position back into a label through the same fixed indexes list that bind uses, so the reported
 * label matches the text shown.
 */
package com.galvitor.filters.feature.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.filters.feature.databinding.IndexItemBinding

class IndexAdapter(
    private val indexes: List<String>,
    private val onClick: (index: String) -> Unit
) : RecyclerView.Adapter<IndexAdapter.IndexViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexViewHolder {
        val binding = IndexItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder reports only a position; this lambda turns it into the label from indexes,
        // which never changes inside this adapter.
        return IndexViewHolder(binding) { position -> onClick(indexes[position]) }
    }

    override fun getItemCount() = indexes.size

    override fun onBindViewHolder(holder: IndexViewHolder, position: Int) {
        holder.bind(indexes[position])
    }

    inner class IndexViewHolder(
        private val binding: IndexItemBinding,
        val onClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.apply {
                setOnClickListener {
                    // bindingAdapterPosition is read when the click happens, so a recycled holder
                    // reports the row it is bound to at that moment.
                    onClick(bindingAdapterPosition)
                }
            }
        }

        fun bind(index: String) = binding.apply {
            value.text = index
        }
    }
}
