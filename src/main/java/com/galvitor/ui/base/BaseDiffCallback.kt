/*
 * Adapts two list snapshots to DiffUtil.Callback, leaving subclasses to say what identifies an
 * item and when two items are equal.
 */
package com.galvitor.ui.base

import androidx.recyclerview.widget.DiffUtil

abstract class BaseDiffCallback<T>(oldList: List<T>, newList: List<T>) : DiffUtil.Callback() {

    private val oldList: List<T>
    private val newList: List<T>

    init {
        this.oldList = oldList
        this.newList = newList
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isEqual(oldList[oldItemPosition], newList[newItemPosition])
    }

    /**
     * Identifiers compare with ==, so two items whose identifiers are both null count as the same
     * item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = getIdentifier(oldList[oldItemPosition]) == getIdentifier(newList[newItemPosition])

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size

    abstract fun getIdentifier(item: T): Any?

    abstract fun isEqual(oldItem: T, newItem: T): Boolean
}
