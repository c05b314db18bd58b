/*
 * Sends Kermit log entries to Firebase Crashlytics with email addresses redacted. Each entry
 * becomes a breadcrumb line. Error and Assert also record a non-fatal exception, while lower
 * severities only append a throwable's stack trace.
 */
package com.galvitor.data.utilities.logging

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvitor.utils.redactEmailAddresses

class CrashlyticsLogWriter(
    private val minSeverity: Severity = Severity.Info,
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance(),
) : LogWriter() {

    init {
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    override fun isLoggable(tag: String, severity: Severity): Boolean {
        // With the default Info minimum, Verbose and Debug entries are dropped.
        return severity >= minSeverity
    }

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        val redactedMessage = message.redactEmailAddresses()

        crashlytics.log("$severity: $redactedMessage")

        if (severity == Severity.Error || severity == Severity.Assert) {
            if (throwable != null) {
                crashlytics.recordException(throwable)
            } else {
                // Errors without a throwable still record one, built from the redacted message.
                crashlytics.recordException(Exception(redactedMessage))
            }
        } else if (throwable != null) {
            // non-error messages only add the stack trace to the log
            crashlytics.log(throwable.stackTraceToString())
        }
    }
}
