/*
 * Holds one nullable value, mirrors it into a LiveData and records the class that last changed it.
 * Both update and reset set the field at once and then post to the LiveData. As a result, reads of
 * value see a change before observers receive it.
 */
package com.galvitor.state.containers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvitor.core.extensions.containsAnyOf
import com.galvitor.state.interfaces.StateModifierInterface
import com.galvitor.state.interfaces.StateObserverInterface

abstract class State<T : Any> : StateObserverInterface<T>, StateModifierInterface<T> {

    private var _value: T? = null
    override val value: T?
        get() = _value

    private val _data: MutableLiveData<T> = MutableLiveData<T>()
    override val data: LiveData<T>
        get() = _data

    private var _updater = ""
    override val updater: String
        get() = _updater

    override fun wasUpdatedBy(target: Any): Boolean {
        // This is a substring match, so an updater such as com.app.FooViewModel$load$1 counts as
        // updated by a FooViewModel instance.
        return updater.contains(target::class.qualifiedName ?: "")
    }

    override fun update(value: T?) {
        recordUpdatingClass()
        _value = value
        _data.postValue(_value)
    }

    override fun reset() {
        recordUpdatingClass()
        _value = null
        _data.postValue(_value)
    }

    // Remembers the first class on the call stack that looks like a view model, presenter or application
    private fun recordUpdatingClass() {
        val elements = Thread.currentThread().stackTrace.map { e -> e.className }
        val updater = elements.find { element -> element.containsAnyOf(arrayOf("viewmodel", "presenter", "application"), ignoreCase = true) }
        // With no matching frame the old updater stays, so once set it is never cleared.
        if (updater != null) _updater = updater
    }
}
