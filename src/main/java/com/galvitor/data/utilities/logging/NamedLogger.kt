/*
 * Binds a fixed tag and optional prefix to a set of level-named logging calls, so callers pass
 * only the severity, message and throwable. Each verbose-to-error and wtf call forwards to a
 * shared log function with the bound tag, prefix and a Kotlin-side Severity value. The three log
 * overloads instead hand this logger and a throwable to logUnexpectedError.
 */
package com.galvitor.data.utilities.logging

import com.galvitor.data.exceptions.logUnexpectedError
import co.touchlab.kermit.Severity

/**
 * The tag falls back to MLog.DEFAULT_TAG and the prefix to null; both are fixed for the instance
 * and sent with every call.
 */
class NamedLogger(
    private val tag: String = MLog.DEFAULT_TAG,
    private val prefix: String? = null
) : MLogFacade {

    /**
     * Each severity has three forms: a message with format args, the same with a non-null
     * throwable first, and an MLogFacade override taking a nullable throwable and a lambda that
     * supplies the text.
     */
    fun v(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Verbose, null, message, *args)
    }

    fun v(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Verbose, throwable, message, *args)
    }

    override fun v(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Verbose, throwable, message)
    }

    fun d(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Debug, null, message, *args)
    }

    fun d(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Debug, throwable, message, *args)
    }

    override fun d(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Debug, throwable, message)
    }

    fun i(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Info, null, message, *args)
    }

    fun i(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Info, throwable, message, *args)
    }

    override fun i(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Info, throwable, message)
    }

    fun w(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Warn, null, message, *args)
    }

    fun w(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Warn, throwable, message, *args)
    }

    override fun w(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Warn, throwable, message)
    }

    fun e(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Error, null, message, *args)
    }

    fun e(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Error, throwable, message, *args)
    }

    override fun e(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Error, throwable, message)
    }

    /**
     * The wtf calls log at Severity.Assert; their lambda form is not an override and defaults the
     * throwable to null.
     */
    fun wtf(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Assert, null, message, *args)
    }

    fun wtf(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Assert, throwable, message, *args)
    }

    fun wtf(throwable: Throwable? = null, message: () -> String) {
        log(tag, prefix, Severity.Assert, throwable, message)
    }

    /**
     * With a single argument, Kotlin picks this overload over the defaulted one below.
     */
    fun log(throwable: Throwable) {
        logUnexpectedError(this, throwable) { null }
    }

    /**
     * The string is wrapped in a lambda so every log overload reaches logUnexpectedError in the
     * same shape; a null message stays null.
     */
    fun log(throwable: Throwable, message: String? = null) {
        logUnexpectedError(this, throwable) { message }
    }

    fun log(throwable: Throwable, message: () -> String?) {
        logUnexpectedError(this, throwable, message)
    }
}
