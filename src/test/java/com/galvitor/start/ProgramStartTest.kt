/*
 * Checks that Robolectric built the manifest's Application class, FenleRa, and that its start
 * recorded a load time in the FashionStore profiler state. It then saves the women's gender and
 * runs HomeActivity through setup, expecting the screen to reach the resumed state.
 */
package com.galvitor.start

import androidx.lifecycle.Lifecycle
import com.galvitor.android.FenleRa
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.Gender
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program's start: the Application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class ProgramStartTest : BackendTest() {

    @Test
    fun startRunsToItsEndAndHomeResumesForTheSavedGender() {
        assertTrue(RuntimeEnvironment.getApplication() is FenleRa)
        // appLoadedTime may be null, and the fallback of 0 makes a missing time fail the
        // greater-than check instead of throwing.
        assertTrue((FashionStore.state.profilerState.appLoadedTime ?: 0) > 0)

        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()

        assertEquals(Lifecycle.State.RESUMED, home.get().lifecycle.currentState)
    }
}
