package com.galvitor.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.galvitor.android.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galvitor.ui.PodcastService
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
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

    /**
     * Settles until the check holds, as a user waits for a screen to fill, for at most half a minute: on a slow machine
     * a fresh JVM's first screen and calls take seconds. A check that throws (a view not there yet) doesn't hold.
     * Returns the check's last answer.
     */
    fun settleUntil(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30000
        fun holds() = runCatching(check).getOrDefault(false)
        while (!holds() && System.currentTimeMillis() < end) settle(250)
        return holds()
    }

    /** Asserts the value the app comes to, once it has settled on it (see settleUntil). */
    fun <T> assertSettles(expected: T, actual: () -> T) {
        settleUntil { actual() == expected }
        assertEquals(expected, actual())
    }

    /**
     * The next activity the app starts, once it has started one (see settleUntil). Robolectric keeps the starts on a
     * stack, newest on top: the older ones, passed over, are cleared, and the permission request that HomeActivity's
     * start leaves (the system's dialog, not a screen of the app) isn't taken for it.
     */
    fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).run {
        settleUntil { peekNextStartedActivity().let { it != null && it.action != "android.content.pm.action.REQUEST_PERMISSIONS" } }
        nextStartedActivity.also { clearNextStartedActivities() }
    }

    /** A deep link to this path on the www host, as a phone hands it to the app. */
    fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example$path"))

    /** Types the text into the form field of that id, as the user does. */
    fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Logs in as the stand-in's account through the login overlay the activity shows, as the user does; the overlay closes. */
    fun logIn(activity: FragmentActivity) {
        val overlay = activity.supportFragmentManager.findFragmentByTag("fragment-overlay")!!
        val login = overlay.requireView()
        login.type(R.id.edittext_login, "jane.doe@example.com")
        login.type(R.id.edittext_password, "Password1")
        login.findViewById<View>(R.id.button_connection).performClick()
        settleUntil { !overlay.isAdded }
        settle()
    }

    /** The texts of the views under this one, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The screen laid out again, as the next frame does: it sits in a Compose AndroidView (ViewFactoryHolder), whose
     * children's layout requests wait for a draw, which the host doesn't do.
     */
    fun <T : Activity> laidOut(activity: T): T = activity.apply {
        fun holder(v: View): View? = if (v.javaClass.simpleName == "ViewFactoryHolder") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { holder(g.getChildAt(it)) } }
        (holder(window.decorView) as ViewGroup).getChildAt(0).run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
    }

    /** The activity as the system creates it again from its saved state (after a rotation, or in a restored process). */
    fun <T : Activity> recreated(activity: T): T {
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get()
    }

    /** Lays out the Compose hosts as a device's frame does (Robolectric draws none), then their nodes, merged as the user sees them. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(v: View): List<SemanticsNode> =
        (if (v is ViewRootForTest) v.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(true) } else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) } else emptyList())

    /** What the user reads on a node: its texts and content descriptions. */
    fun SemanticsNode.labels() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** What the user reads on the activity's Compose screens. */
    fun labels(activity: Activity) = nodes(activity.window.decorView).flatMap { it.labels() }

    /** Taps the Compose node the user reads the label on. */
    fun click(activity: Activity, label: String) {
        nodes(activity.window.decorView).first { label in it.labels() && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle(1000)
    }

    /** The remote config's value for the key, as the console would set it. */
    @Suppress("UNCHECKED_CAST")
    fun remoteConfig(key: String, value: String) {
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        (defaults.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)[key] = value
    }
}
