/*
 * Sends a push message straight to the messaging service, FcmService, through Robolectric's
 * service controller, then reads the notification it posted from the shadow NotificationManager.
 * The notification's title and text must come from the message's title and alert extras. Its
 * content intent must target HomeActivity, and a HomeActivity built with that intent must then
 * start ShoppingBagActivity, the screen named by the message's url.
 */
package com.galvitor.start

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.fentetec.mobile.sdk.internal.FcmService
import com.galvitor.data.models.Gender
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.activities.ShoppingBagActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: a message the messaging service receives shows the app's notification; its tap opens the linked screen. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : BackendTest() {

    @Test
    fun aMessageShowsItsNotificationAndItsTapOpensTheLink() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val app = RuntimeEnvironment.getApplication()
        // The app is started (its Application only), as when a message comes in the background.
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("title", "Your bag").putExtra("alert", "Still thinking?").putExtra("url", "/shopping-bag")
        // Calling create and then startCommand, with flags 0 and start id 1, runs the service on
        // the incoming intent the way the system does. No activity has been built yet at this
        // point.
        Robolectric.buildService(FcmService::class.java, message).create().startCommand(0, 1)

        // single() fails when the service posted no notification or more than one, so a duplicate
        // post also fails here.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Your bag", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Still thinking?", notification.extras.getString(NotificationCompat.EXTRA_TEXT))

        // savedIntent is the Intent wrapped by the PendingIntent, read through its shadow without
        // sending it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        Robolectric.buildActivity(HomeActivity::class.java, tap).setup()
        assertEquals(ShoppingBagActivity::class.java.name, nextStarted().component!!.className)
    }
}
