/*
 * Saves a gender, turns the push-settings link into an intent and builds the activity it names by
 * reflection. It checks the three category titles in the list, then clicks the first row. It
 * expects that row to be switched off both in the push SDK's shared preferences file and in the
 * app's own notification settings.
 */
package com.galvitor.start

import android.content.Context
import android.widget.ListView
import android.widget.TextView
import android.app.Activity
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.data.models.Gender
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Push notification settings: the link opens the categories; a toggle is kept in the push SDK's settings. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest : BackendTest() {

    @Test
    fun categoriesAreListedAndAToggleIsSavedInThePushSdk() {
        val app = RuntimeEnvironment.getApplication()
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val intent = get<NavigationManagerInterface>(NavigationManagerInterface::class.java).createNavigationLink(app, "/pushNotificationSettings")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.notification_settings_list)
        // Titles are read from the list's child views, not from its adapter, so only rows that
        // have been laid out count; with no children yet the list is empty.
        assertSettles(listOf("News", "Order status", "Wishlist")) {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.notification_title).text.toString() } }

        // One click on row 0, the News row, is expected to turn it off in both stores checked
        // below.
        list.getChildAt(0).performClick()
        val sdk = app.getSharedPreferences("fentetec_sdk", Context.MODE_PRIVATE)
        // The stored value is a string searched for "false"; the "" default makes a missing key
        // fail the assertion instead of throwing.
        assertTrue(sdk.getString("attribute_pushNotificationPreference_news", "")!!.contains("false"))
        // Index 0 is the same category as the clicked row 0.
        assertFalse(FenleRa.userDefaultsManager!!.notificationSettings[0].isEnabled)
    }
}
