/*
 * Mirrors the source but drops its first delivered value; isFirst is kept per returned mediator.
 */
@file:JvmName("LiveDataExtensionsKt")

package com.galvitor.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.ignoreFirst(): LiveData<T> {
    val result = MediatorLiveData<T>()
    var isFirst = true
    result.addSource(this) {
        if (isFirst) {
            isFirst = false
        } else {
            result.value = it
        }
    }
    return result
}
