/*
 * Wraps caller content in a swipe-to-refresh container that shows the standard pull indicator
 * while dragging, and also overlays a centred spinner on the content whenever the shared state
 * reports a refresh in progress. The caller owns the state and the refresh callback.
 */
package com.galvitor.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
fun PullToRefreshComposable(
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // onRefresh fires once the pull passes the trigger distance. The caller must set
    // state.isRefreshing to true and back to false, because both indicators read that flag.
    SwipeRefresh(
        state = state,
        onRefresh = onRefresh,
        modifier = modifier,
        indicator = { refreshState, refreshTrigger ->
            SwipeRefreshIndicator(
                state = refreshState,
                refreshTriggerDistance = refreshTrigger
            )
        },
        content = {
            Surface {
                // Surface stacks its children, so the overlay below is drawn on top of the content
                // rather than after it.
                content()

                // The spinner fades in and out with state.isRefreshing, separately from the pull
                // indicator.
                AnimatedVisibility(
                    visible = state.isRefreshing,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    content = {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // fillMaxSize on the box centres the spinner over the whole content
                            // area.
                            CircularProgressIndicator()
                        }
                    }
                )
            }
        }
    )
}
