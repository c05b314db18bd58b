/*
 * Writes Kermit log entries to Android Logcat. It maps each Kermit severity to the matching Logcat
 * priority and appends any throwable's printed stack trace, so a single println call carries both.
 */
package com.galvitor.data.utilities.logging

import android.util.Log
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import java.io.PrintWriter
import java.io.StringWriter

/**
 * A writer that writes to Logcat
 */
class LogcatWriter : LogWriter() {
    private fun getPriority(severity: Severity): Int = when (severity) {
        Severity.Verbose -> Log.VERBOSE
        Severity.Debug -> Log.DEBUG
        Severity.Info -> Log.INFO
        Severity.Warn -> Log.WARN
        Severity.Error -> Log.ERROR
        Severity.Assert -> Log.ASSERT
    }

    private fun getStackTraceString(t: Throwable): String {
        // 256 is only the starting capacity; the buffer grows for longer traces.
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        val priority = getPriority(severity)
        // Log.println takes no throwable, so the trace is folded into the text.
        val msg = throwable?.let { "$message\n${getStackTraceString(it)}" } ?: message
        Log.println(priority, tag, msg)
    }
}
