package com.galvitor.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the app as a whole comes to the foreground (its first activity
 * resumes) and goes to the background (its last resumed activity pauses).
 */
class Foreground private constructor() : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private var resumed = 0

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumed++ == 0) listeners.forEach { it.onBecameForeground() }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed > 0 && --resumed == 0) listeners.forEach { it.onBecameBackground() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var instance: Foreground? = null

        /** The one instance, registered with the application on first use. */
        @JvmStatic
        fun get(context: Context): Foreground = instance ?: Foreground().also {
            instance = it
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(it)
        }
    }
}
