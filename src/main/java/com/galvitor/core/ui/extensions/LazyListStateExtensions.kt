/*
 * Two composable extensions on LazyListState turn the scroll position into booleans that recompose
 * the caller only when the answer changes. Each one keeps its check in a derivedStateOf that is
 * remembered per list state. Reading firstVisibleItemIndex and the scroll offset inside that block
 * lets Compose track them.
 */
package com.galvitor.core.ui.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun LazyListState.hasScrolledPastIndex(index: Int): Boolean {
    var currentIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    // The state is also keyed on index, so a new threshold rebuilds it. For example, with index 3
    // the result turns true once item 4 is the first visible item.
    val hasScrolledPast by remember(this, index) {
        derivedStateOf {
            currentIndex = firstVisibleItemIndex
            currentIndex > index
        }
    }
    return hasScrolledPast
}

/** Whether the latest scroll moved towards the start of the list. */
@Composable
fun LazyListState.isScrollingUp(): Boolean {
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    val isUp by remember(this) {
        derivedStateOf {
            val up: Boolean
            // If the first visible item changed, the index decides the direction. Otherwise the
            // offset decides, and equal offsets count as up.
            if (previousIndex != firstVisibleItemIndex) {
                up = previousIndex > firstVisibleItemIndex
            } else {
                up = previousScrollOffset >= firstVisibleItemScrollOffset
            }
            previousIndex = firstVisibleItemIndex
            previousScrollOffset = firstVisibleItemScrollOffset
            up
        }
    }
    return isUp
}
