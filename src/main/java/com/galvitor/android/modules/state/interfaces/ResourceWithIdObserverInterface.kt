/*
 * Observes ResourceWithId state, exposing the wrapped value and its success flag directly.
 */
package com.galvitor.android.modules.state.interfaces

import com.galvitor.android.modules.state.containers.ResourceWithId

interface ResourceWithIdObserverInterface<T, I> : StateObserverInterface<ResourceWithId<T, I>> {
    val resourceValue: T?
    val isSuccess: Boolean
}
