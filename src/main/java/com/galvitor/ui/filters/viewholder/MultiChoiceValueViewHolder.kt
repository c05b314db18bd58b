/*
 * Shows one filter value as a checkbox row and passes each click up as the value's code and its
 * checked state.
 */
package com.galvitor.ui.filters.viewholder

import android.widget.CheckBox
import com.galvitor.android.databinding.FilterValuesMultiChoiceItemBinding
import com.galvitor.data.models.FilterDisplayEntry

class MultiChoiceValueViewHolder(private val binding: FilterValuesMultiChoiceItemBinding,
                                 multiClickListener: ((String, Boolean) -> Unit)? = null): ValueViewHolder(binding.root, multiClickListener) {

    override fun bind(entry: FilterDisplayEntry) {
        with (binding.value) {
            text = entry.name
            isChecked = entry.selected
            // Each bind sets a new listener, so a recycled row reports the entry it now shows; the
            // box has already toggled when this reads isChecked.
            setOnClickListener { clickListener?.invoke(entry.code, (it as CheckBox).isChecked) }
        }
    }
}
