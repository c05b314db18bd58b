/*
 * Lets list diffing treat entries with the same name as one item, and redraw that item only when
 * any of its fields differ.
 */
package com.galvitor.ui.filters.adapter

import androidx.recyclerview.widget.DiffUtil

import com.galvitor.ui.filters.presenter.SetFiltersPresenter.DisplayEntry

internal class DisplayEntryDiffCallback : DiffUtil.ItemCallback<DisplayEntry>() {
    override fun areItemsTheSame(oldItem: DisplayEntry, newItem: DisplayEntry) =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: DisplayEntry, newItem: DisplayEntry) =
        oldItem == newItem
}
