/*
 * A Timber tree that sends only warning and error logs to Crashlytics and ignores every other
 * priority.
 */
package com.galvitor.android

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.WARN || priority == Log.ERROR) {
            // The priority is the numeric Log constant, so a warning tagged Net is logged as
            // "5/Net: …".
            crashlytics.log("$priority/$tag: $message")
            crashlytics.recordException(Exception(t))
        }
    }
}
