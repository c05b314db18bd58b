/*
 * Base for filter value rows: it holds the optional code-and-checked listener that subclasses wire
 * up inside bind.
 */
package com.galvitor.ui.filters.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.data.models.FilterDisplayEntry

abstract class ValueViewHolder(itemView: View,
                               val clickListener: ((String, Boolean) -> Unit)? = null): RecyclerView.ViewHolder(itemView) {

    abstract fun bind(entry: FilterDisplayEntry)
}
