/*
 * Gives each subclass a coroutine scope built from its own private Job plus Dispatchers.Main,
 * where launched coroutines run.
 */
package com.galvitor.android.modules.redux

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class ActionCreator : CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main
}
