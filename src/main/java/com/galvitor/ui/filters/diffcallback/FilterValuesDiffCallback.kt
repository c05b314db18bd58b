/*
 * Lets a list diff match filter entries and detect when their content has changed.
 */
package com.galvitor.ui.filters.diffcallback

import com.galvitor.data.models.FilterDisplayEntry
import com.galvitor.ui.base.BaseDiffCallback

class FilterValuesDiffCallback(
        oldList: List<FilterDisplayEntry>,
        newList: List<FilterDisplayEntry>
) : BaseDiffCallback<FilterDisplayEntry>(oldList, newList) {

    /**
     * Entries are matched by name, so same-named entries count as one item.
     */
    override fun getIdentifier(item: FilterDisplayEntry): String =
            item.name

    override fun isEqual(oldItem: FilterDisplayEntry, newItem: FilterDisplayEntry): Boolean =
            oldItem == newItem
}
