/*
 * Wraps content in a swipe-to-refresh container with its own indicator hidden, and draws a gray
 * spinner that fades in over the content while the state reports refreshing. The caller owns the
 * state and must set and clear its refreshing flag around onRefresh.
 */
package com.galvitor.core.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.galvitor.core.ui.theme.Dimensions
import timber.log.Timber

@Composable
fun PullToRefreshComposable(
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

    // The built-in indicator is replaced by the progress shown over the content
    SwipeRefresh(state = state, onRefresh = onRefresh, modifier, indicator = { _, _ -> }) {
        // Surface lays its children in a box, so the spinner overlaps the content instead of
        // pushing it down.
        Surface {
            content()

            AnimatedVisibility(
                visible = state.isRefreshing,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Timber.d("robin i am here")
                // A square spinner, XX_LARGE on each side, set LARGE below the top edge.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = Dimensions.LARGE)
                        .width(Dimensions.XX_LARGE)
                        .height(Dimensions.XX_LARGE),
                    color = Color.Gray,
                    strokeWidth = Dimensions.XXX_SMALL
                )
            }
        }
    }
}
