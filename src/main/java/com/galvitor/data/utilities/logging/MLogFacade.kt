package com.galvitor.data.utilities.logging

/**
 * The lazy-message logging calls shared by MLog and its named loggers. The message lambda runs
 * only when the severity is logged.
 */
interface MLogFacade {
    fun v(throwable: Throwable? = null, message: () -> String)
    fun d(throwable: Throwable? = null, message: () -> String)
    fun i(throwable: Throwable? = null, message: () -> String)
    fun w(throwable: Throwable? = null, message: () -> String)
    fun e(throwable: Throwable? = null, message: () -> String)
}
