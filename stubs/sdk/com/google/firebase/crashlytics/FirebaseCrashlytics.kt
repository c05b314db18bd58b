// Stand-in for Firebase Crashlytics (the served SDK needs the app's Firebase project to start and
// only reports to its maker): what it is given is written to android.util.Log and kept in memory.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    val logs = mutableListOf<String>()
    val recordedExceptions = mutableListOf<Throwable>()
    val customKeys = mutableMapOf<String, String?>()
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
