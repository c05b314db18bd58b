/*
 * Tracks which activity is in front and hands incoming messages and events to a MessageDispatcher,
 * followed by one delayed flush. Resume and start record the activity in a weak reference, and
 * pause clears it. Start also registers the holder service's storage and userStore receivers with
 * LocalBroadcastManager, and pause unregisters them. Receivers are wired only if holder was set
 * before the activity starts. The syncInProgress flag, shared by every caller, lets only one flush
 * cycle wait at a time.
 */
package fentetec.mobile

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fentetec.mobile.sdk.internal.SessionObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.delay
import fentetec.events.MessageDispatcher
import fentetec.model.EventEntity
import fentetec.model.MessageEntity
import fentetec.util.getClient

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        const val INITIAL = 0
    }

    var currentActivity: WeakReference<Activity>? = null
    val syncInProgress = AtomicBoolean(false)
    val dispatcher = MessageDispatcher()

    val cachedDeviceRef = AtomicReference<Any?>()

    val cachedAppRef = AtomicReference<Any?>()

    val cachedStreamRef = AtomicReference<Any?>()

    val cachedUserRef = AtomicReference<Any?>()

    var holder: ServiceHolder? = null

    /**
     * Publishes this tracker to SessionObserver.b before adding SessionObserver.a to the process
     * lifecycle; Lifecycle.addObserver requires the main thread, so construct this there.
     */
    init {
        val observer = SessionObserver.a
        SessionObserver.b = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    /**
     * Stores the message through the dispatcher and schedules a flush.
     *
     * @param message the message to store
     */
    suspend fun handleMessage(message: MessageEntity) {
        dispatcher.syncMessages(listOf(message))
        scheduleFlush()
    }

    /**
     * Stores the event through the dispatcher and schedules a flush.
     *
     * @param event the event to store
     */
    suspend fun handleEvent(event: EventEntity) {
        dispatcher.syncConfig(listOf(event))
        scheduleFlush()
    }

    /**
     * Flushes the dispatcher's queue after a delay of 10 seconds.
     *
     * Only one flush cycle can be in progress at a time.
     */
    private suspend fun scheduleFlush(){
        // A caller that loses this race returns at once. Its item was already stored before this
        // call, so the cycle that is already waiting sends it.
        if (!syncInProgress.compareAndSet(false, true)) return

        try {
            delay(10_000L)
            getClient().execute(FlushAction(dispatcher))
        } finally {
            // Runs in finally so that a cancelled delay or a failing execute still releases the
            // flag; otherwise no later flush could ever start.
            syncInProgress.set(false)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The identity check keeps the existing weak reference when the same activity resumes
        // again.
        if (currentActivity?.get() !== activity) {
            currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Pauses of any activity other than the tracked one are ignored, so the receivers and
        // currentActivity stay as they are.
        if (currentActivity?.get() === activity) {
            holder?.let { sh ->
                val server = sh.service
                try {
                    // Without a context this skips only the unregistering; currentActivity is
                    // still cleared below.
                    val ctx = server.context ?: return@let
                    val manager = LocalBroadcastManager.getInstance(ctx)
                    server.storage?.let { manager.unregisterReceiver(it) }
                    server.userStore?.let { manager.unregisterReceiver(it) }
                } catch (e: IllegalArgumentException) {
                    // Receiver wasn't registered
                }
            }
            currentActivity = null
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (currentActivity?.get() !== activity) {
            currentActivity = WeakReference(activity)
        }

        holder?.let { sh ->
            val server = sh.service
            val ctx = server.context ?: return@let

            val manager = LocalBroadcastManager.getInstance(ctx)
            server.storage?.let {
                // The receiver keeps the activity only weakly, so a destroyed activity can still
                // be collected.
                it.activityRef = WeakReference(activity)
                manager.registerReceiver(it, IntentFilter("com.fentetec.mobile.sdk.MessageIntent"))
            }
            server.userStore?.let {
                it.activityRef = WeakReference(activity)
                manager.registerReceiver(it, IntentFilter("com.fentetec.mobile.sdk.DISPLAY_STREAM"))
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
