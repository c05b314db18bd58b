// Stand-in for Firebase Crashlytics (18.6.0 is not served; the served 18.4.3 cannot start without the
// app's Firebase project and only reports to its maker): what it is given is written to
// android.util.Log and kept in memory.
package com.google.firebase.crashlytics

import android.util.Log
import java.util.Collections

class FirebaseCrashlytics private constructor() {

    val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val recordedExceptions: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())
    val customKeys: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf())
    var userId: String = ""
        private set
    var collectionEnabled = false
        private set

    fun log(message: String) {
        Log.i(TAG, message)
        logs += message
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal", throwable)
        recordedExceptions += throwable
    }

    fun setCustomKey(key: String, value: String?) {
        customKeys[key] = value
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
