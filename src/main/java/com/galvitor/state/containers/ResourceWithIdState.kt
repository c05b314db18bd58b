/*
 * Stores a ResourceWithId in a State and, by default, carries the last loaded data forward into
 * Loading or Error values that arrive without data. Views can then keep showing old results while
 * a reload runs or fails.
 */
package com.galvitor.state.containers

import com.galvitor.state.interfaces.ResourceWithIdModifierInterface
import com.galvitor.state.interfaces.ResourceWithIdObserverInterface

abstract class ResourceWithIdState<T: Any, I> : State<ResourceWithId<T, I>>(),
    ResourceWithIdObserverInterface<T, I>,
    ResourceWithIdModifierInterface<T, I> {

    override val resourceValue: T?
        get() = value?.data

    override val isSuccess: Boolean
        get() = value is ResourceWithId.Success

    override fun update(value: ResourceWithId<T, I>?) {
        update(value, true)
    }

    override fun update(value: ResourceWithId<T, I>?, preserveDataIfNull: Boolean) {
        // For example, a current Success(list, A) followed by Loading(id = B) becomes
        // Loading(list, B), so the new id is kept.
        if (preserveDataIfNull && resourceValue != null && value != null && value.data == null) {
            val newValue = when (value) {
                is ResourceWithId.Loading -> value.copy(data = resourceValue)
                is ResourceWithId.Error -> value.copy(data = resourceValue)
                is ResourceWithId.Success -> value
            }
            super.update(newValue)
        } else {
            super.update(value)
        }
    }
}
