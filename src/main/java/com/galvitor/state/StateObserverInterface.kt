/*
 * Read-only contract exposing a value as LiveData for observers.
 */
package com.galvitor.state

import androidx.lifecycle.LiveData

interface StateObserverInterface<T> {
    val data: LiveData<T>
}
