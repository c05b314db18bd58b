/*
 * Tells DiffUtil that items with the same name are the same row, and that a row has changed when
 * its name, facet group or facet differs.
 */
package com.galvitor.ui.views.productlist

import androidx.recyclerview.widget.DiffUtil

class ActiveFilterListItemDiffCallback : DiffUtil.ItemCallback<ActiveFilterListItem>() {

    override fun areItemsTheSame(oldItem: ActiveFilterListItem, newItem: ActiveFilterListItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: ActiveFilterListItem, newItem: ActiveFilterListItem): Boolean {
        return oldItem == newItem
    }
}
