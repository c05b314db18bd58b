/*
 * Supplies main and IO coroutine contexts; the members are open, so a subclass can replace them.
 */
package com.galvitor.core.concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class CoroutineContextProvider {

    open val main: CoroutineContext by lazy { Dispatchers.Main }

    open val io: CoroutineContext by lazy { Dispatchers.IO }
}
