/*
 * Shows one filter value as a radio button row and passes each click up as the value's code and
 * its checked state.
 */
package com.galvitor.ui.filters.viewholder

import android.widget.RadioButton
import com.galvitor.android.databinding.FilterValuesSingleChoiceItemBinding
import com.galvitor.data.models.FilterDisplayEntry

class SingleChoiceValueViewHolder(private val binding: FilterValuesSingleChoiceItemBinding,
                                  singleClickListener: ((String, Boolean) -> Unit)? = null): ValueViewHolder(binding.root, singleClickListener) {

    override fun bind(entry: FilterDisplayEntry) {
        with (binding.value) {
            text = entry.name
            isChecked = entry.selected
            // Each bind sets a new listener, so a recycled row reports its current entry; clicking
            // an already checked radio button leaves it checked and still reports true.
            setOnClickListener { clickListener?.invoke(entry.code, (it as RadioButton).isChecked) }
        }
    }
}
