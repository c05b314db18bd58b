package com.galvitor.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/**
 * Base view model that tracks the forever observers it adds and removes them all when it is
 * cleared.
 */
open class BaseViewModel : ViewModel() {
    private val removeObserverLambdas: MutableList<() -> Unit> = mutableListOf()

    protected fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
        // A forever observer has no lifecycle, so the matching removal is stored to avoid keeping
        // it after the view model is cleared.
        liveData.observeForever(observer)
        removeObserverLambdas.add { liveData.removeObserver(observer) }
    }

    override fun onCleared() {
        removeObserverLambdas.forEach { it.invoke() }
        super.onCleared()
    }
}
