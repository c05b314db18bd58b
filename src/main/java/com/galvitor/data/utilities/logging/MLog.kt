/*
 * Routes app logging through Kermit's global Logger. init installs the writers (Logcat only when a
 * tag is configured, plus an optional extra writer) and sets the class-prefix flag. The
 * v/d/i/w/e/wtf entry points all pass the tag and the current prefix into the two top-level log
 * functions. Those functions drop entries below Kermit's minimum severity, build the message,
 * prepend the prefix and call Logger.processLog. The throwable-only log overloads go to
 * logUnexpectedError instead.
 */
package com.galvitor.data.utilities.logging

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.galvitor.data.exceptions.logUnexpectedError

object MLog : MLogFacade {
    /**
     * Replaces the whole writer list on each call; with neither a logcat tag nor an extra writer
     * the list is empty and no writer receives anything.
     */
    fun init(config: Config) {
        useClassPrefixes = config.addClassPrefixes

        // construct the list of writers
        val list = mutableListOf<LogWriter>()

        // set the tag if included in the config
        config.logcatTag?.let { logcatTag ->
            Logger.setTag(logcatTag)

            list.add(LogcatWriter())
        }

        config.extraWriter?.let { extraWriter ->
            list.add(extraWriter)
        }

        // set the writers in the logger
        Logger.setLogWriters(list)
    }

    /**
     * Read once on first access, so it keeps whatever Logger.tag was then; a log call made before
     * init fixes the tag before setTag runs.
     */
    val DEFAULT_TAG: String by lazy {
        Logger.tag
    }

    private val tag: String by lazy { DEFAULT_TAG }

    /**
     * Set only by init; when true, every log call walks the current thread's stack to build the
     * prefix.
     */
    private var useClassPrefixes = false
    private val prefix: String?
        get() = if (useClassPrefixes) classPrefix() else null

    /**
     * Drops three frames, then returns the first simple class name not containing MLog, e.g.
     * com.app.FooViewModel gives FooViewModel; null if every remaining frame matches.
     */
    private fun classPrefix(): String? {
        // Find a stack frame outside this class that will be better
        // suited for the prefix.
        return Thread.currentThread()
            .stackTrace
            .drop(3)
            .map(::getSimpleClassName)
            .firstOrNull { !it.contains("MLog") }
    }

    /**
     * A name with no dot gives lastIndexOf -1, so startIndex 0 keeps the whole name; nested
     * classes keep their $ part.
     */
    private fun getSimpleClassName(element: StackTraceElement): String {
        val startIndex = element.className.lastIndexOf(".") + 1
        return element.className.substring(startIndex)
    }

    /**
     * @param tag A new tag for the returned logger.
     * @return a wrapper of this instance with a substituted tag.
     */
    @JvmStatic
    fun withTag(tag: String) = NamedLogger(tag = tag)

    /**
     * @param prefix Custom prefix to prepend to log messages.
     * @return a wrapper of this instance with the given custom prefix.
     */
    @JvmStatic
    fun withPrefix(prefix: String) = NamedLogger(prefix = prefix)

    /**
     * Format-string overloads: args go through String.format only when present, so a literal % in
     * a message with no args is left as is.
     */
    @JvmStatic
    fun v(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Verbose, null, message, *args)
    }

    @JvmStatic
    fun d(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Debug, null, message, *args)
    }

    @JvmStatic
    fun i(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Info, null, message, *args)
    }

    @JvmStatic
    fun w(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Warn, null, message, *args)
    }

    @JvmStatic
    fun e(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Error, null, message, *args)
    }

    @JvmStatic
    fun wtf(message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Assert, null, message, *args)
    }

    /**
     * Same as above, but the throwable is handed to the writers with the entry.
     */
    @JvmStatic
    fun v(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Verbose, throwable, message, *args)
    }

    @JvmStatic
    fun d(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Debug, throwable, message, *args)
    }

    @JvmStatic
    fun i(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Info, throwable, message, *args)
    }

    @JvmStatic
    fun w(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Warn, throwable, message, *args)
    }

    @JvmStatic
    fun e(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Error, throwable, message, *args)
    }

    @JvmStatic
    fun wtf(throwable: Throwable, message: String, vararg args: Any?) {
        log(tag, prefix, Severity.Assert, throwable, message, *args)
    }

    /**
     * Delegates to logUnexpectedError with this facade and a lambda returning the optional
     * message.
     */
    @JvmStatic
    fun log(throwable: Throwable, message: String? = null) {
        logUnexpectedError(this, throwable) { message }
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        logUnexpectedError(this, throwable) { null }
    }

    /**
     * Lazy-message overrides; the lambda runs only if the severity passes the minimum check.
     */
    override fun v(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Verbose, throwable, message)
    }

    override fun d(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Debug, throwable, message)
    }

    override fun i(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Info, throwable, message)
    }

    override fun w(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Warn, throwable, message)
    }

    override fun e(throwable: Throwable?, message: () -> String) {
        log(tag, prefix, Severity.Error, throwable, message)
    }

    /**
     * Unlike its siblings this is not an override, and the throwable defaults to null.
     */
    fun wtf(throwable: Throwable? = null, message: () -> String) {
        log(tag, prefix, Severity.Assert, throwable, message)
    }

    @JvmStatic
    fun log(throwable: Throwable, message: () -> String?) {
        logUnexpectedError(this, throwable, message)
    }

    /**
     * With all defaults, init builds an empty writer list and leaves prefixes off.
     */
    class Config(
        val logcatTag: String? = null,
        val addClassPrefixes: Boolean = false,
        val extraWriter: LogWriter? = null,
    )
}

/**
 * Like String.format() but allows filtering for log level
 */
internal fun log(
    tag: String,
    prefix: String?,
    severity: Severity,
    throwable: Throwable?,
    message: String,
    vararg args: Any?,
) {
    // Checked before formatting, e.g. with minimum Info a Debug call returns here and does no
    // String.format work.
    val minSeverity = Logger.config.minSeverity
    if (minSeverity > severity) {
        return
    }

    val theMessage = if (args.isNotEmpty()) {
        message.format(*args)
    } else {
        message
    }

    // A prefix FooViewModel and the message loaded become FooViewModel: loaded; a null prefix
    // leaves the message unchanged.
    Logger.processLog(
        severity = severity,
        tag = tag,
        message = prefix?.let { "$it: $theMessage" } ?: theMessage,
        throwable = throwable,
    )
}

internal fun log(
    tag: String,
    prefix: String?,
    severity: Severity,
    throwable: Throwable?,
    message: () -> String,
) {
    // Checked before invoking the lambda, so message construction is skipped for filtered
    // severities.
    val minSeverity = Logger.config.minSeverity
    if (minSeverity > severity) {
        return
    }

    val theMessage = message()

    Logger.processLog(
        severity = severity,
        tag = tag,
        message = prefix?.let { "$it: $theMessage" } ?: theMessage,
        throwable = throwable,
    )
}
