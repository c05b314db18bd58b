/*
 * Runs session work when the observed lifecycle starts and stops, using the ActivityTracker in
 * sessionTracker. That field must be assigned before the first callback, or the lateinit read
 * throws. On start it may queue a device update, launches startSession, requests an in-app message
 * unless the app was opened from a notification, and always requests a notification settings
 * check. On stop it launches endSession.
 */
package com.fentetec.mobile.sdk.internal

import androidx.compose.ui.platform.l2_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callbacks.Callbacks
import fentetec.mobile.ActivityTracker
import core.BuildConfig
import fentetec.mobile.DeviceStore
import core.DeviceUpdateCallbacks
import core.MessageFeature
import core.NotificationSettingsRequest
import fentetec.mobile.FentetecClient
import core.SdkRequest
import inapp.InAppMessageCallback
import kotlin.jvm.internal.d0_2
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import sdk.Sailthru

internal object SessionObserver : DefaultLifecycleObserver {

    internal lateinit var sessionTracker: ActivityTracker

    override fun onStart(owner: LifecycleOwner) {
        with(sessionTracker) {
            // The device update is skipped while DeviceStore already holds a pending update or no
            // context is set.
            if (Sailthru.client().context != null && DeviceStore.pendingUpdate.get() == null) {
                d0_2.b(Sailthru.client().coroutineScope, "update_device", SdkRequest(2), DeviceUpdateCallbacks.success, DeviceUpdateCallbacks.failure, 4)
            }
            // startSession runs in a separate coroutine, so the requests below do not wait for it
            // to finish.
            FentetecClient.instance.coroutineScope.launch(CoroutineName("session_start")) { startSession() }
            if (launchNotification.get() != null) {
                if (BuildConfig.DEBUG) {
                    Sailthru.logger().d("m1", "We came from a notification: $launchNotification")
                }
            }
            else {
                // An in-app message is requested only when the current activity is still alive and
                // MessageFeature.usesView is true.
                val activity = currentActivity?.get()
                if (activity == null) {
                    if (BuildConfig.DEBUG) {
                        FentetecClient.instance.logger.e("m1", "Error loading messages on activity launch: Context is null")
                    }
                } else if (MessageFeature.usesView) {
                    d0_2.b(FentetecClient.instance.coroutineScope, "get_in_app_message", SdkRequest(0), InAppMessageCallback(activity), Callbacks.noOp, 4)
                }
            }
            d0_2.b(FentetecClient.instance.coroutineScope, "check_notification_settings", NotificationSettingsRequest(), l2_2.e, l2_2.m, 4)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val tracker = sessionTracker
        FentetecClient.instance.coroutineScope.launch(CoroutineName("session_end")) { tracker.endSession() }
    }
}
