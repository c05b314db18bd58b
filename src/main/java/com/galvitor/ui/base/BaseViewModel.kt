/*
 * ViewModel base that observes LiveData forever and removes every such observer in onCleared,
 * since observeForever has no lifecycle to detach it automatically.
 */
package com.galvitor.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    private val removeObserverLambdas = mutableListOf<() -> Unit>()

    fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observeForever(observer)
        removeObserverLambdas.add { liveData.removeObserver(observer) }
    }

    override fun onCleared() {
        removeObserverLambdas.forEach { it.invoke() }
        super.onCleared()
    }
}
