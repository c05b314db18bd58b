/*
 * Test provider whose main and io contexts are both Dispatchers.Unconfined, so coroutines start on
 * the calling thread.
 */
package com.galvitor.core.test

import com.galvitor.data.common.concurrency.CoroutineContextProvider
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class TestCoroutineContextProvider: CoroutineContextProvider() {

    override val main: CoroutineContext by lazy { Dispatchers.Unconfined }

    override val io: CoroutineContext by lazy { Dispatchers.Unconfined }
}
