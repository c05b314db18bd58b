/*
 * Gives Compose-based activities a helper that installs a screen into a ComposeView, wrapped in a
 * Box. The Box turns interactions off while an overlay or the navigation is open. Both flags are
 * LiveData on the activity, observed as Compose state, so any change recomposes the wrapper.
 */
package com.galvitor.ui.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.galvitor.ui.compose.modifiers.disableInteractions

abstract class ComposeActivity: MFAbstractActivity() {
    override fun isComposeActivity(): Boolean = true

    /**
     * Calling this again on the same view replaces its content with the new screen.
     */
    fun ComposeView.setScreen(screen: @Composable () -> Unit) {
        // Destroy the compose composition when the view is detached from the window
        this.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
        this.setContent() {
            val isOverlayActive by this@ComposeActivity.isOverlayActive.observeAsState()
            val isNavigationActive by isNavigationOpen.observeAsState()
            // A null value, as when a LiveData has not yet emitted, counts as inactive, so the
            // screen starts interactive.
            val interactiveModifier = Modifier.disableInteractions(isOverlayActive == true || isNavigationActive == true)

            Box(
                modifier = interactiveModifier,
                propagateMinConstraints = false,
                contentAlignment = Alignment.Center
            ) {
                screen()
            }
        }
    }
}
