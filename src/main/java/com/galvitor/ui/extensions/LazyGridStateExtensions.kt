/*
 * Composable helpers that read a LazyGridState's first visible item index and scroll offset to
 * report scroll position and direction. Each keeps last-seen values in state remembered per grid
 * state and wraps the check in derivedStateOf, so callers recompose only when the Boolean result
 * changes.
 */
package com.galvitor.ui.extensions

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun LazyGridState.hasScrolledPastIndex(index: Int): Boolean {
    var currentIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    return remember(this, index) {
        derivedStateOf {
            currentIndex = firstVisibleItemIndex
            currentIndex > index
        }
    }.value
}

@Composable
fun LazyGridState.isScrollingUp(): Boolean {
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        derivedStateOf {
            val scrolledUp =
                (if (previousIndex != firstVisibleItemIndex) {
                    previousIndex > firstVisibleItemIndex
                } else {
                    // With the same first item, an offset that shrank or stayed equal counts as
                    // up; for example, offset 120 then 80 gives true.
                    previousScrollOffset >= firstVisibleItemScrollOffset
                })
            // Saving the current values makes the next check compare against this position, not
            // the first one.
            previousIndex = firstVisibleItemIndex
            previousScrollOffset = firstVisibleItemScrollOffset
            scrolledUp
        }
    }.value
}
