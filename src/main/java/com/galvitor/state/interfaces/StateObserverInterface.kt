package com.galvitor.state.interfaces

import androidx.lifecycle.LiveData

/**
 *  This interface is used by some classes to observe the state.
 */
interface StateObserverInterface<T> {
    val value: T?
    val updater: String?
    val data: LiveData<T>
    fun wasUpdatedBy(target: Any): Boolean
}
