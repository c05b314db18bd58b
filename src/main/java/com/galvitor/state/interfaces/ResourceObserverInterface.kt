/*
 * Deprecated observer for Resource state, adding a success flag and the unwrapped value.
 */
package com.galvitor.state.interfaces

import com.galvitor.state.containers.Resource

@Deprecated(message = "Use [ResourceWithIdObserverInterface] instead")
interface ResourceObserverInterface<T> : StateObserverInterface<Resource<T>> {
    val isSuccess: Boolean
    val resourceValue: T?
}
