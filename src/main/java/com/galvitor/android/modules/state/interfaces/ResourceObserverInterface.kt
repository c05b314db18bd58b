/*
 * Observes Resource state, with direct access to the wrapped value and its success flag.
 */
package com.galvitor.android.modules.state.interfaces

import com.galvitor.android.modules.state.containers.Resource

interface ResourceObserverInterface<T> : StateObserverInterface<Resource<T>> {
    val resourceValue: T?
    val isSuccess: Boolean
}
