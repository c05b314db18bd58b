/*
 * Read side of a state holder: a LiveData stream, the current value, an updater label and an id.
 */
package com.galvitor.android.modules.state.interfaces

import androidx.lifecycle.LiveData

interface StateObserverInterface<T> {
    val data: LiveData<T>
    val value: T?
    val updater: String?
    var id: Int?

    fun wasUpdatedBy(target: Any): Boolean
}
