/*
 * Base activity for screens hosted in a ComposeView. setScreen wraps the given composable in a Box
 * that blocks input whenever an overlay or the navigation is open, reading both flags as LiveData
 * from the parent activity.
 */
package com.galvitor.android.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.galvitor.core.ui.compose.modifiers.disableInteractions

abstract class ComposeActivity : MFAbstractActivity() {

    protected fun ComposeView.setScreen(screen: @Composable () -> Unit) {
        // The composition is disposed with the view tree's lifecycle, not when the view is
        // detached, so it lasts as long as the activity.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val isOverlayActive by isOverlayActive.observeAsState()
            val isNavigationActive by isNavigationOpen.observeAsState()
            // A LiveData that has not emitted yet gives null, and null counts as inactive here.
            val disableInteractions = isOverlayActive == true || isNavigationActive == true

            Box(modifier = Modifier.disableInteractions(disableInteractions)) {
                screen()
            }
        }
    }

    override fun isComposeActivity() = true
}
