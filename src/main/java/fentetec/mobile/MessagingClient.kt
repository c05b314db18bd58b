/*
 * Holds shared client state and runs API requests for it. executeRequest refuses a request while
 * requestLock is held or when the call stack shows an Application onCreate. Otherwise it runs the
 * request in the Default-dispatcher work scope and turns any thrown exception into a failed
 * Result. Most dependencies are lateinit fields that must be assigned before use, and the
 * companion keeps one shared instance.
 */
package fentetec.mobile

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.api.DeviceSync
import app.api.RequestException
import app.log.Logger
import app.net.ResourceHub
import app.record.RecorderRegistry
import app.storage.LocalStorage
import app.sync.DatabaseHolder
import app.util.ValueHub
import com.google.crypto.tink.shaded.protobuf.l_2
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
class MessagingClient {

    lateinit var storage: LocalStorage
    lateinit var encryptedStore: l_2
    var apiKey: String? = null
    lateinit var context: Context
    var sessionManager: ActivityTracker? = null
    lateinit var component: ClientComponent
    var deviceSyncOwner: DeviceSync? = null
    lateinit var recorders: RecorderRegistry

    private val resourceHub = ResourceHub(3)
    private val launchIntentFactory = LaunchIntentFactory()
    private val hub = ValueHub(14)
    /**
     * Both scopes are created on first use; their SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    private val workScope by lazy {
        CoroutineScope(
            SupervisorJob() + Dispatchers.Default,
        )
    }
    private val ioScope by lazy {
        CoroutineScope(
            SupervisorJob() + Dispatchers.IO,
        )
    }
    /**
     * Rendezvous channel: a sender suspends until a receiver takes the Deferred, so queued work is
     * handed over one item at a time.
     */
    internal val messageChannel = Channel<Deferred<*>>(Channel.RENDEZVOUS)
    private val databaseHolder = DatabaseHolder()

    private val requestLock = ReentrantLock()

    private val requestHistory = Logger(13)
    internal val errorListeners = ResourceHub(5)

    internal fun getWorkScope(): CoroutineScope = workScope
    internal fun getIoScope(): CoroutineScope = ioScope

    internal suspend fun executeRequest(request: HeaderInitializer): Result<Any> {
        // isLocked is true while any thread holds the lock, not only the current one.
        if (requestLock.isLocked) {
            return Result.failure(
                RequestException(
                    -1,
                    "Fentetec Mobile Requests cannot be made while executing a listener.",
                ),
            )
        }

        // Walk the caller frames to reject requests issued from an Application's onCreate
        val stackTrace = Throwable().stackTrace
        var startedFromOnCreate = false

        // Scans at most 20 frames, from index 2 up to 21. The "$" split maps nested and lambda
        // class names to their outer class before loading it.
        for (i in 2 until minOf(22, stackTrace.size)) {
            val stackMethod = stackTrace[i]
            val className = stackMethod.className
            val methodName = stackMethod.methodName

            try {
                val clazz = Class.forName(className.split("$").first())
                val isSubclassOfApplication = Application::class.java.isAssignableFrom(clazz)

                if (isSubclassOfApplication) {
                    if (methodName == "onCreate" ||
                        className.contains("onCreate")
                    ) {
                        startedFromOnCreate = true
                        break
                    }
                }
            } catch (e: ClassNotFoundException) {
                // A class that cannot be loaded ends the scan, which then counts as not started
                // from onCreate.
                break
            }
        }

        if (startedFromOnCreate) {
            return Result.failure(
                RequestException(
                    -1,
                    "Fentetec Mobile Device updates cannot be made during Application#onCreate().",
                ),
            )
        }

        return withContext(getWorkScope().coroutineContext) {
            // runCatching turns any exception from execute into Result.failure instead of throwing
            // it to the caller.
            runCatching { request.execute() }
        }
    }

    /**
     * Creates and registers the DeviceSync on the first call, then returns the same one on later
     * calls.
     */
    internal fun getRecorder(): DeviceSync {
        if (deviceSyncOwner == null) {
            val deviceUpdate = DeviceSync()

            resourceHub.register(deviceUpdate)
            deviceSyncOwner = deviceUpdate
        }

        return deviceSyncOwner!!
    }

    companion object {
        var instance: MessagingClient? = null
    }

}
