/*
 * Places an existing Android View inside the activity's Compose base screen and returns a handle
 * that opens or closes the scaffold drawer. The handle reads the scaffold state and coroutine
 * scope that are captured when the setContent composition runs. Until then both are null, so
 * drawer calls do nothing.
 */
package com.galvitor.ui

import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.galvitor.data.utilities.logging.MLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ComposeInterop {
    fun wrapBaseScreen(
        activity: AppCompatActivity,
        view: View
    ): Methods {
        var scaffoldState: ScaffoldState? = null
        var coroutineScope: CoroutineScope? = null
        lateinit var snackbarHostState: SnackbarHostState

        val methods = object : Methods {
            override fun closeDrawer() {
                // Closing the drawer animates and suspends, so it runs in the composition's
                // coroutine scope.
                coroutineScope?.launch { scaffoldState?.drawerState?.close() }
            }

            override fun openDrawer() {
                coroutineScope?.launch { scaffoldState?.drawerState?.open() }
            }
        }

        // Hosts the given view inside the Compose base screen
        activity.setContent {
            snackbarHostState = remember { SnackbarHostState() }
            coroutineScope = rememberCoroutineScope()
            scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
            // The base screen gets the same closeDrawer handle, so it can close the drawer itself.
            BaseScreen(
                snackbarHostState = snackbarHostState,
                scaffoldState = scaffoldState!!,
                closeDrawer = methods::closeDrawer,
            ) {
                // The factory hands back the given view instance as is, and recomposition reuses
                // that view instead of building a new one.
                AndroidView(
                    factory = {
                        MLog.d { "Setting content via factory for ${view::class.simpleName}" }
                        view
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        return methods
    }

    interface Methods {
        fun openDrawer()
        fun closeDrawer()
    }
}
