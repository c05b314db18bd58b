/*
 * Tells a list differ how to match filter display entries: the name is the identity, and full
 * equality decides whether a matched entry changed.
 */
package com.galvitor.filters.feature.diffcallback

import com.galvitor.core.base.BaseDiffCallback
import com.galvitor.filters.models.FilterDisplayEntry

class FilterValuesDiffCallback(oldList: List<FilterDisplayEntry>, newList: List<FilterDisplayEntry>) :
    BaseDiffCallback<FilterDisplayEntry>(oldList, newList) {
    override fun getIdentifier(item: FilterDisplayEntry) = item.name

    override fun isEqual(oldItem: FilterDisplayEntry, newItem: FilterDisplayEntry) =
        oldItem == newItem
}
