/*
 * Runs one of two jobs, chosen by type. Type 0 reads a JSON document from a URL, stores the string
 * under key str in a shared reference, and signals a condition so a thread waiting on that lock
 * can resume. Any other type registers a controller under a fresh UUID, starts PXBlockActivity in
 * a new task with that UUID, the page and a vid, and then marks the test state.
 */
package app.task.runner

import android.app.Application
import android.content.Intent
import android.util.Log
import dorvinex.BlockActivityController
import dorvinex.HeaderInitializer
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.perimeterx.mobile_sdk.block.PXBlockActivity
import dd.AppContainer
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import jg.SummaryConfig
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The four untyped slots are cast differently per type, so a caller must pass the types each
 * branch expects or run throws ClassCastException.
 */
class TaskRunnable(private val first: Any?, private val second: Any?, private val str: String?, private val third: Any?, private val fourth: Any?, private val type:Int):Runnable{

    override fun run() {
        // type 0 fetches the key for the given id; any other type opens the block page
        when (type) {
            0 -> {
                val result = second as Ref.ObjectRef<String>
                val url = first as URL
                val reentrantLock = third as ReentrantLock
                val condition = fourth as Condition

                val httpURLConnection = url.openConnection()
                val instrument = FirebasePerfUrlConnection.instrument(httpURLConnection)
                val urlConnection = instrument as HttpURLConnection
                try {
                    try {
                        val json = urlConnection.inputStream.bufferedReader(Charsets.UTF_8).readText()
                        urlConnection.inputStream.close()
                        // optString does not throw on a missing key; it returns a default instead.
                        result.element = JSONObject(json).optString(str)
                    } catch (e: Exception) {
                        Log.d(OpenIdKeyLoader::class.java.name, e.message ?: "Error getting public key")
                    }
                } finally {
                    urlConnection.disconnect()
                    // Signalled in finally so the waiting thread wakes even when reading or
                    // parsing fails, in which case the result keeps its earlier value.
                    reentrantLock.withLock { condition.signal() }
                }
            }

            else->{
                val handler = first as BlockActivityController
                val application = second as Application
                val headerInitializerResponse = third as HeaderInitializer
                val appId = fourth as String?

                val uuid = UUID.randomUUID().toString()
                // The activity gets only the UUID as an extra, so this map entry is how it reaches
                // the controller.
                PXBlockActivity.c[uuid] = handler
                val intent = Intent(application, PXBlockActivity::class.java).apply {
                    // NEW_TASK is required because the activity is started from an Application
                    // context rather than an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("uuid", uuid)
                    putExtra("page", str)
                    // Falls back to appId when the header's vid is null or empty.
                    val safeVid = headerInitializerResponse.vid.let { vid->
                        vid.takeUnless {it.isNullOrEmpty() } ?: appId
                    }
                    putExtra("vid", safeVid)
                }
                application.startActivity(intent)

                val container = AppContainer.instance
                // Does nothing when the container is absent or not yet initialised.
                if (container != null && container.isInit()) {
                    val nativeTestState = (container.config as SummaryConfig).nativeTestState
                    if (nativeTestState != null) {
                        nativeTestState.handleCallActivity = true
                    }
                }
            }
        }



       }
}
