package com.galvitor.start

import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.Gender
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.activities.PreHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** First launch: no gender saved yet, so home sends the user to the gender picker. */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest : BackendTest() {

    @Test
    fun firstLaunchAsksForTheGenderThenGoesHomeWithIt() {
        val app = RuntimeEnvironment.getApplication()
        // It finishes in onCreate, so (as on a device) it goes no further than created.
        assertTrue(Robolectric.buildActivity(HomeActivity::class.java).create().get().isFinishing)
        val preHomeIntent = shadowOf(app).nextStartedActivity
        assertEquals(PreHomeActivity::class.java.name, preHomeIntent.component!!.className)

        val preHome = Robolectric.buildActivity(PreHomeActivity::class.java, preHomeIntent).setup().get()
        settle()
        preHome.findViewById<android.view.View>(R.id.pre_home_womens_button).performClick()
        settle()

        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(Gender.WOMENS.value, get<KeyValueDatabase>(KeyValueDatabase::class.java).getString("gender"))
    }
}
