/*
 * Wraps a LiveData so that observers miss its first delivered value and receive every later one.
 */
package com.galvitor.core.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.ignoreFirst(): LiveData<T> {
    // Shared with the source callback below; each call to ignoreFirst gets its own flag.
    var isFirst = true

    return MediatorLiveData<T>().apply {
        addSource(this@ignoreFirst) {
            // Drops the first value, for example one the source already holds when the mediator
            // becomes active.
            if (isFirst) {
                isFirst = false
            } else {
                value = it
            }
        }
    }
}
