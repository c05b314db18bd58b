package com.galvitor.android.modules.state.containers

import android.annotation.SuppressLint
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvitor.android.modules.state.interfaces.StateModifierInterface
import com.galvitor.android.modules.state.interfaces.StateObserverInterface
import com.galvitor.utils.containsAnyOf

abstract class State<T> : StateObserverInterface<T>, StateModifierInterface<T> {

    private var _value: T? = null
    override var id: Int? = null

    private val _data = MutableLiveData<T>()

    private var _updater: String = ""

    // Remembers the first caller on the stack that looks like a view model, presenter or application class
    private fun recordUpdatingClass() {
        // Matches by substring of the frame's class name. If no frame matches, the previous
        // updater is kept.
        _updater =
            Thread.currentThread().stackTrace.map { it.className }.firstOrNull {
                it.containsAnyOf(arrayOf("viewmodel", "presenter", "application"), ignoreCase = true)
            } ?: _updater
    }

    override val data: LiveData<T>
        get() = _data

    override val updater: String
        get() = _updater

    override val value: T?
        get() = _value

    @SuppressLint("NullSafeMutableLiveData")
    override fun reset() {
        recordUpdatingClass()
        _value = null
        publish(null)
    }

    @SuppressLint("NullSafeMutableLiveData")
    override fun update(value: T, id: Int?) {
        recordUpdatingClass()
        this.id = id
        _value = value
        publish(value)
    }

    // LiveData.setValue runs on the main thread only: the presenters' and use cases' coroutines update from the io
    // context, so from there the value is posted to the main thread.
    @SuppressLint("NullSafeMutableLiveData")
    private fun publish(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) _data.value = value else _data.postValue(value)
    }

    override fun updateIfChanged(value: T, id: Int?) {
        // Uses equals, so plain classes such as Resource compare by identity and always update.
        if (value != _value) update(value, id)
    }

    override fun wasUpdatedBy(target: Any): Boolean {
        // Substring match, e.g. a target of class Product matches an updater ProductViewModel.
        return updater.contains(other = target::class.simpleName ?: "")
    }
}
