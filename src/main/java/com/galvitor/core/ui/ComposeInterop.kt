/*
 * Puts an existing Android view inside Compose: the activity's content becomes BaseScreen, and
 * BaseScreen's content is an AndroidView that fills the available size and returns the given view.
 */
package com.galvitor.core.ui

import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import timber.log.Timber

/**
 * Sets an activity's content to the base Compose screen hosting an existing view
 */
object ComposeInterop {
    fun wrapBaseScreen(activity: AppCompatActivity, view: View) {
        activity.setContent {
            BaseScreen {
                // The factory returns the same view instance instead of building a new one, and
                // the log line runs only when Compose calls the factory.
                AndroidView(
                    factory = {
                        Timber.i("Setting content via factory for ${view::class.simpleName}")
                        view
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
