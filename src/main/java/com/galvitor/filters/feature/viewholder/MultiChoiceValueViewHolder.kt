/*
 * Shows one multi-choice filter value in a row and reports clicks through the listener held by
 * ValueViewHolder.
 */
package com.galvitor.filters.feature.viewholder

import com.galvitor.filters.feature.databinding.FilterValuesMultiChoiceItemBinding
import com.galvitor.filters.models.FilterDisplayEntry

class MultiChoiceValueViewHolder(
    private val binding: FilterValuesMultiChoiceItemBinding,
    multiClickListener: ((String, Boolean) -> Unit)? = null
) : ValueViewHolder(binding.root, multiClickListener) {

    override fun bind(entry: FilterDisplayEntry) {
        with(binding.value) {
            text = entry.name
            isChecked = entry.selected
            // isChecked is read when the click fires, so the listener gets the view's state at
            // that moment, not the state set during bind.
            setOnClickListener { clickListener?.invoke(entry.code, isChecked) }
        }
    }
}
