package com.galvitor.start

import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/**
 * Base of the tests that start the program (the Application from the manifest) against the backend stand-in, which
 * BackendListener started and pointed the app at.
 */
abstract class BackendTest {

    @After
    fun stopTheApp() {
        stopKoin()
    }

    /** Lets the main looper run what the app posts while its background calls to the stand-in complete. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
