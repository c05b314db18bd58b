/*
 * Base row holder for filter values: subclasses draw a FilterDisplayEntry in bind, and clicks
 * reach clickListener as the value's code and checked state.
 */
package com.galvitor.filters.feature.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.filters.models.FilterDisplayEntry

abstract class ValueViewHolder(itemView: View, val clickListener: ((String, Boolean) -> Unit)? = null) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(entry: FilterDisplayEntry)
}
