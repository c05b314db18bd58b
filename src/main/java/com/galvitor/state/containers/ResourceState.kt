/*
 * Stores a nullable Resource as state and derives the unwrapped value and success flag from it.
 */
package com.galvitor.state.containers

import com.galvitor.state.interfaces.ResourceModifierInterface
import com.galvitor.state.interfaces.ResourceObserverInterface

@Deprecated("Use [ResourceWithIdState] instead")
abstract class ResourceState<T> : State<Resource<T>?>(), ResourceObserverInterface<T?>,
    ResourceModifierInterface<T?> {
    override val resourceValue: T?
        get() = value?.data

    override val isSuccess: Boolean
        get() = value is Resource.Success
}
