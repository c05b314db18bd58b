package com.galvitor.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the app as a whole comes to the foreground (its first activity
 * starts) and goes to the background (its last started activity stops), and knows the activity
 * currently resumed.
 */
class Foreground private constructor() : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private var started = 0

    /** The resumed activity, or null while none is. */
    var currentActivity: Activity? = null
        private set

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) listeners.forEach { it.onBecameForeground() }
    }
    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) listeners.forEach { it.onBecameBackground() }
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var instance: Foreground? = null

        /** The instance registered by get(context), or null before that. */
        @JvmStatic
        fun get(): Foreground? = instance

        /** The one instance, registered with the application on first use. */
        @JvmStatic
        fun get(context: Context): Foreground = instance ?: Foreground().also {
            instance = it
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(it)
        }
    }
}
