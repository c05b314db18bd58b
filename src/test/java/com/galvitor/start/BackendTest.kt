package com.galvitor.start

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galvitor.ui.PodcastService
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.koin.core.context.stopKoin

/**
 * Base of the tests that start the program (the Application from the manifest) against the backend stand-in, which
 * BackendListener started and pointed the app at.
 */
abstract class BackendTest {

    /**
     * The host's part of the start, as the device does it: creates the manifest's library provider (Picasso's) and
     * hands bindService the app's own service's binder. Frames come as the clock goes on (a device's vsync), not at
     * each request for one: a running Compose animation (a text field's cursor) would otherwise never let the looper idle.
     */
    @Before
    fun startTheHostsPart() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.galvitor.android.com.squareup.picasso")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PodcastService::class.java)
        val service = Robolectric.buildService(PodcastService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PodcastService::class.java), service.onBind(intent))
    }

    @After
    fun stopTheApp() {
        stopKoin()
    }

    /** Lets the main looper run what the app posts, its clock going on, while its calls to the stand-in complete. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the text into the form field of that id, as the user does. */
    fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The texts of the views under this one, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The remote config's value for the key, as the console would set it. */
    @Suppress("UNCHECKED_CAST")
    fun remoteConfig(key: String, value: String) {
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        (defaults.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)[key] = value
    }
}
