/*
 * Drives a first start with no saved gender: HomeActivity finishes during creation and starts
 * PreHomeActivity, whose modal takes a country and a language before a gender button leads back to
 * home. Each screen is built from the intent the previous one started, so the steps must run in
 * this order. The test then checks that the choice reached the key-value database and the store's
 * user state, and that a second HomeActivity then stays open.
 */
package com.galvitor.start

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.Country
import com.galvitor.data.models.Gender
import com.galvitor.data.models.SettingsItem
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.activities.PreHomeActivity
import com.galvitor.ui.views.widget.LinearListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** First launch: no gender saved yet, so home sends the user to the country/language picker and the gender buttons. */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest : BackendTest() {

    @Test
    fun firstLaunchAsksForTheGenderThenGoesHomeWithIt() {
        // It finishes in onCreate, so (as on a device) it goes no further than created.
        assertTrue(Robolectric.buildActivity(HomeActivity::class.java).create().get().isFinishing)
        // The intent HomeActivity started while finishing is the one PreHomeActivity is built from
        // below, so its extras come through as on a device.
        val preHomeIntent = nextStarted()
        assertEquals(PreHomeActivity::class.java.name, preHomeIntent.component!!.className)

        val preHome = Robolectric.buildActivity(PreHomeActivity::class.java, preHomeIntent).setup().get()
        // The picker: the stand-in's countries; France, then English of its two languages, then continue.
        assertSettles(View.VISIBLE) { preHome.findViewById<View>(R.id.modal_view).visibility }
        assertEquals("By creating an account you agree to our privacy policy and terms and conditions", preHome.findViewById<TextView>(R.id.privacy_link).text.toString())
        preHome.findViewById<View>(R.id.current_country_view).performClick()
        val countries = preHome.findViewById<ListView>(R.id.country_list)
        // With the codes in this order, position 2 is FRA, which is the row the next line clicks.
        assertSettles(listOf("GBR", "USA", "FRA")) { (0 until countries.count).map { (countries.getItemAtPosition(it) as Country).isoCode } }
        // Only the position matters to the list's listener here, so the row view is null and the
        // id is 0.
        countries.performItemClick(null, 2, 0)
        val languages = preHome.findViewById<LinearListView>(R.id.language_picker)
        // The row is picked by its adapter item's code rather than by position, so the order of
        // the languages does not matter; first throws NoSuchElementException if no item has code
        // "en".
        languages.getChildAt((0 until languages.childCount).first { (languages.adapter.getItem(it) as SettingsItem).code == "en" }).performClick()
        preHome.findViewById<View>(R.id.overlay_pre_home_submit).performClick()
        // The modal turning invisible shows the submit was accepted; only then are the gender
        // buttons checked.
        assertSettles(View.INVISIBLE) { preHome.findViewById<View>(R.id.modal_view).visibility }
        assertEquals(View.VISIBLE, preHome.findViewById<View>(R.id.pre_home_womens_button).visibility)
        preHome.findViewById<View>(R.id.pre_home_womens_button).performClick()

        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        // The gender is persisted under the key "gender" as Gender.WOMENS.value, while country and
        // language are read back from the store's user state below.
        assertEquals(Gender.WOMENS.value, get<KeyValueDatabase>(KeyValueDatabase::class.java).getString("gender"))
        assertEquals("FRA", FashionStore.state.userState.country.isoCode)
        assertEquals("en", FashionStore.state.userState.language)
        // The next start goes straight to home.
        assertFalse(Robolectric.buildActivity(HomeActivity::class.java).create().get().isFinishing)
    }
}
