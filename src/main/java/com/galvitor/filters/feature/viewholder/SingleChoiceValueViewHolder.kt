/*
 * Does the same binding as the multi-choice holder, but for the single-choice row layout; the
 * constructor listener becomes the shared clickListener.
 */
package com.galvitor.filters.feature.viewholder

import com.galvitor.filters.feature.databinding.FilterValuesSingleChoiceItemBinding
import com.galvitor.filters.models.FilterDisplayEntry

class SingleChoiceValueViewHolder(
    private val binding: FilterValuesSingleChoiceItemBinding,
    singleClickListener: ((String, Boolean) -> Unit)? = null
) : ValueViewHolder(binding.root, singleClickListener) {

    override fun bind(entry: FilterDisplayEntry) {
        with(binding.value) {
            text = entry.name
            isChecked = entry.selected
            // With no listener passed in, this callback does nothing on click.
            setOnClickListener { clickListener?.invoke(entry.code, isChecked) }
        }
    }
}
