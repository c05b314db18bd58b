package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdModifierInterface
import com.galvitor.android.modules.state.interfaces.ResourceWithIdObserverInterface

/**
 *  Should be used for things that come back from a web request, such as Product, Content, or ShoppingBag.
 *  Don't use it in ways that don't make sense here, such as:
 *  - not getting data back from the web, e.g. CartPosition
 *  - not being immediately available when the Screen loads, (e.g. values that can be toggled in the UI)
 *    such as Rails or Sort Method
 */
abstract class ResourceWithIdState<T, I> :
        State<ResourceWithId<T, I>>(),
        ResourceWithIdObserverInterface<T, I>,
        ResourceWithIdModifierInterface<T, I> {

    override val resourceValue: T?
        get() = value?.data

    override val isSuccess: Boolean
        get() = value is ResourceWithId.Success

    /**
     * The Int id is dropped and stored as null, since the resource carries its own id.
     */
    override fun update(value: ResourceWithId<T, I>, id: Int?) {
        update(value, keepPreviousValue = true)
    }

    override fun update(value: ResourceWithId<T, I>, keepPreviousValue: Boolean) {
        // A Loading or Error without data inherits the current data, e.g. Loading() after
        // Success(list) still holds list. Success always passes through, even with null data.
        if (keepPreviousValue && resourceValue != null && value.data == null) {
            val updatedData = when (value) {
                is ResourceWithId.Loading -> value.copy(data = resourceValue)
                is ResourceWithId.Success -> value
                is ResourceWithId.Error -> value.copy(data = resourceValue)
            }
            super.update(updatedData, null)
        } else {
            super.update(value, null)
        }
    }
}
