package com.galvitor.redux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Action Creators are used to dispatch asynchronous commands or events that need to be processed
 * in the system. Action Creator implementations should adhere to the contract of [CoroutineScope].
 */
abstract class ActionCreator : CoroutineScope {
    /**
     * Every coroutine launched here is a child of this one Job, and runs on the IO dispatcher.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext = job + Dispatchers.IO
}
