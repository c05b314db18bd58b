/*
 * Supplies main and IO coroutine contexts through lazy, open properties that subclasses can
 * override.
 */
package com.galvitor.data.common.concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class CoroutineContextProvider {

    open val main: CoroutineContext by lazy { Dispatchers.Main }
    open val io: CoroutineContext by lazy { Dispatchers.IO }
}
