package com.galvitor.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import com.galvitor.data.models.Gender
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The README's start command: the host's part only. With the backend stand-in running (BackendListener), it launches
 * HomeActivity as the launcher does, or with the deep link given as -Dstart.url (for a user who chose -Dstart.gender
 * before), follows each activity that the app starts, and writes a PNG of each screen shown to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartProgram : BackendTest() {

    @Test
    fun start() {
        ShadowLog.stream = System.out
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val url = System.getProperty("start.url")
        var intent: Intent? = if (url.isNullOrBlank()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setClass(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        // A user who chose a gender on an earlier start (-Dstart.gender=womens|mens) goes past the first-launch picker.
        System.getProperty("start.gender")?.let { get<UpdateGender>(UpdateGender::class.java).execute(Gender.fromValue(it)) }
        val dir = File("target/screens").apply { mkdirs() }
        var n = 0
        var launched = 0
        while (intent != null && launched++ < 8) {
            val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
            // An activity that finishes in onCreate (as HomeActivity does on a first launch) shows nothing.
            if (!controller.get().isFinishing) {
                controller.start().postCreate(null).resume().visible()
                // On a busy machine the stand-in's replies and the overlays' 300 ms fade-in (MFAbstractActivity.presentOverlay)
                // can outlast one settle(): the picture is taken once two pictures 1.5 s apart are the same.
                settle()
                var picture = picture(controller.get())
                for (wait in 1..10) {
                    settle(1500)
                    val next = picture(controller.get())
                    if (next.sameAs(picture)) break
                    picture = next
                }
                val file = File(dir, "%02d-%s.png".format(++n, controller.get().javaClass.simpleName))
                file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screen: $file")
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?.takeIf { it.component != null }
        }
    }

    /** Renders the window as the device's hardware renderer does (PixelCopy), so Compose content shows too. */
    private fun picture(activity: Activity): Bitmap {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        return bitmap
    }
}
