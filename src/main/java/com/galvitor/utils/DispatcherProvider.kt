/*
 * Groups the four coroutine dispatchers behind one interface so implementations can substitute
 * them.
 */
package com.galvitor.utils

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}
