/*
 * Wraps a MutableLiveData so observers only see read-only LiveData while writers go through
 * update.
 */
package com.galvitor.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class State<T> : StateObserverInterface<T>, StateModifierInterface<T> {
    private val _data = MutableLiveData<T>()

    override val data: LiveData<T>
        get() = _data

    override fun update(value: T) {
        // postValue works from any thread, and rapid calls before dispatch deliver only the latest
        // value.
        _data.postValue(value)
    }
}
