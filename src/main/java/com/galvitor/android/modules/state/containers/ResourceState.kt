package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceModifierInterface
import com.galvitor.android.modules.state.interfaces.ResourceObserverInterface

// Should be used for things that come back from a web request, such as Product, Content, or ShoppingBag.
// Don't use it in ways that don't make sense here, such as:
// - not getting data back from the web, e.g. CartPosition
// - not being immediately available when the Screen loads, (e.g. values that can be toggled in the UI)
//   such as Rails or Sort Method
abstract class ResourceState<T> : State<Resource<T>>(), ResourceObserverInterface<T>, ResourceModifierInterface<T> {
    /**
     * Returns data from Loading and Error too, and null before the first update or after reset.
     */
    override val resourceValue: T?
        get() = value?.data

    /**
     * False before the first update and after reset, because the value is then null.
     */
    override val isSuccess: Boolean
        get() = value is Resource.Success
}
