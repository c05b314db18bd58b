/*
 * Supplies the standard kotlinx Dispatchers through DispatcherProvider, with each getter reading
 * the shared Dispatchers object again on every access.
 */
@file:JvmName("DispatcherUtilsKt")

package com.galvitor.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

val defaultDispatcherProvider = object : DispatcherProvider {
    override val default: CoroutineDispatcher
        get() = Dispatchers.Default
    override val io: CoroutineDispatcher
        get() = Dispatchers.IO
    // Kotlin allows narrowing the type to MainCoroutineDispatcher because it is a subtype of
    // CoroutineDispatcher.
    override val main: MainCoroutineDispatcher
        get() = Dispatchers.Main
    override val unconfined: CoroutineDispatcher
        get() = Dispatchers.Unconfined
}
