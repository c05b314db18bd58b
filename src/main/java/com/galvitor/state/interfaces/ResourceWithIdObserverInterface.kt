/*
 * Observer for ResourceWithId state that exposes a success flag and the unwrapped value.
 */
package com.galvitor.state.interfaces

import com.galvitor.state.containers.ResourceWithId

interface ResourceWithIdObserverInterface<T, I> : StateObserverInterface<ResourceWithId<T, I>> {
    val isSuccess: Boolean
    val resourceValue: T?
}
